/*
 * PlaybackMessage extends Message, and its constructor accepts only a PlaybackPayload. That
 * payload carries a token, a position in offsetInMilliseconds and a playerActivity string, all
 * mapped to same-named JSON keys.
 */
package io.dorlevia.android.avs.api.payloads;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public final class PlaybackMessages {

    public static final class PlaybackMessage extends Message {

        public PlaybackMessage(Header header, PlaybackPayload payload) {
            super(header, payload);
        }

        public static final class PlaybackPayload implements Payload {
            @SerializedName(value = "token")
            private String token;
            /**
             * A primitive long, so it is 0 rather than null after the no-argument constructor or
             * when the key is missing during reading.
             */
            @SerializedName(value = "offsetInMilliseconds")
            private long offsetInMilliseconds;
            /**
             * Free-form string; no set of allowed activity values is enforced here.
             */
            @SerializedName(value = "playerActivity")
            private String playerActivity;

            @SuppressWarnings("unused")
            public PlaybackPayload() {
            }

            public PlaybackPayload(String token, long offsetInMilliseconds, String playerActivity) {
                this.token = token;
                this.offsetInMilliseconds = offsetInMilliseconds;
                this.playerActivity = playerActivity;
            }

            @Override
            public final String toString() {
                return MoreObjects.toStringHelper(this)
                        .add("token", this.token)
                        .add("offsetInMilliseconds", this.offsetInMilliseconds)
                        .add("playerActivity", this.playerActivity)
                        .toString();
            }
        }

    }

}
