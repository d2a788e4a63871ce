package io.dorlevia.android.avs.api.event.synthesizer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

/**
 * <b>Header:</b><br/>
 * "namespace": "SpeechSynthesizer",<br/>
 * "name": "SpeechStarted"
 */
public final class SpeechStarted {

    /**
     * The event envelope holding the header and payload of this event.
     */
    @SerializedName("event")
    private EventEnvelope event;

    /**
     * Constructor with the token of the speech that started.
     * @param token The token associated with the speech
     */
    public SpeechStarted(String token) {
        // Every event gets a new random message id. The dialog request id is passed as null, so
        // this event is not tied to a dialog request.
        event = new EventEnvelope(new EventEnvelope.Header("SpeechSynthesizer",
                "SpeechStarted", UUID.randomUUID().toString(), null),
                new SpeechStartedPayload(token));
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("event", event).toString();
    }

    public static final class SpeechStartedPayload implements EventEnvelope.Payload {

        @SerializedName("token")
        private String token;

        /**
         * Leaves token null. A payload built this way has no token to report.
         */
        public SpeechStartedPayload() {
            token = null;
        }

        public SpeechStartedPayload(String token) {
            this.token = token;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("token", token).toString();
        }
    }
}
