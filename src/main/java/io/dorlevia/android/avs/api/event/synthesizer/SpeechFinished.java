package io.dorlevia.android.avs.api.event.synthesizer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

/**
 * <b>Header:</b><br/>
 * "namespace": "SpeechSynthesizer",<br/>
 * "name": "SpeechFinished"
 */
public final class SpeechFinished {

    /**
     * The event envelope holding the header and payload of this event.
     */
    @SerializedName("event")
    private EventEnvelope event;

    /**
     * Constructor with the token of the speech that finished.
     * @param token The token associated with the speech
     */
    public SpeechFinished(String token) {
        // Every event gets a new random message id. The dialog request id is passed as null, so
        // this event is not tied to a dialog request.
        event = new EventEnvelope(new EventEnvelope.Header("SpeechSynthesizer",
                "SpeechFinished", UUID.randomUUID().toString(), null),
                new SpeechFinishedPayload(token));
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("event", event).toString();
    }

    public static final class SpeechFinishedPayload implements EventEnvelope.Payload {

        @SerializedName("token")
        private String token;

        /**
         * Leaves token null. A payload built this way has no token to report.
         */
        public SpeechFinishedPayload() {
            token = null;
        }

        public SpeechFinishedPayload(String token) {
            this.token = token;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("token", token).toString();
        }
    }
}
