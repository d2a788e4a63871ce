package io.dorlevia.android.avs.api.event.synthesizer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class Play extends Envelope {

    /**
     * The payload of the {@link Play} directive.  This object holds a url pointing to the audio
     * to play, the format of this audio, and the token associated with this speech.
     */
    public static final class PlayPayload implements Envelope.Payload {

        /**
         * Gson fills these from the directive payload. Any key the payload lacks leaves its field
         * null.
         */
        @SerializedName("url")
        public String url;
        @SerializedName("format")
        public String format;
        @SerializedName("token")
        public String token;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("url", url)
                    .add("format", format)
                    .add("token", token)
                    .toString();
        }
    }
}
