/*
 * Builds the JSON body of a speech recognition request: the caller's recent context messages next
 * to an event whose header names SpeechRecognizer and Recognize, and whose payload fixes the
 * capture profile and audio format. Gson writes the two fields under the keys context and event.
 */
package io.dorlevia.android.avs.api.event.recognizer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;
import io.dorlevia.android.avs.api.payloads.Message;

import java.util.List;
import java.util.UUID;

public final class Recognize {
    @SerializedName("context")
    private List<Message> context;

    @SerializedName("event")
    private EventEnvelope event;

    public Recognize(List<Message> recentContext) {
        // The one-argument form makes a random dialogRequestId, so no two such requests share one.
        this(recentContext, UUID.randomUUID().toString());
    }
    public Recognize(List<Message> recentContext, String dialogRequestId) {
        this.context = recentContext;
        // The message id is a fresh random UUID on every construction and is separate from the
        // dialogRequestId.
        event = new EventEnvelope(new EventEnvelope.Header("SpeechRecognizer",
                "Recognize", UUID.randomUUID().toString(), dialogRequestId),
                new RecognizePayload("CLOSE_TALK", "AUDIO_L16_RATE_16000_CHANNELS_1"));
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("context", context).add("event", event).toString();
    }

    public static final class RecognizePayload implements EventEnvelope.Payload {

        @SerializedName("profile")
        private String profile;
        @SerializedName("format")
        private String format;

        /**
         * Leaves both fields null, and Gson by default omits null fields when it serializes.
         */
        public RecognizePayload() {
            profile = null;
            format = null;
        }

        public RecognizePayload(String profile, String format) {
            this.profile = profile;
            this.format = format;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("profile", profile).add("format", format).toString();
        }
    }
}
