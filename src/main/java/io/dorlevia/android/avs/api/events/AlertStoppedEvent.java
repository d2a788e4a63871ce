/*
 * Builds the JSON body for an AlertStopped event in the Alerts namespace. The constructor creates
 * the envelope at once: a header with a random UUID messageId and a null dialogRequestId, and a
 * payload holding the token. Everything serializes under the outer key event.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class AlertStoppedEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * The token is not checked, so a null token yields a payload whose token is null and is
     * dropped from the JSON by default.
     */
    public AlertStoppedEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "AlertStopped", UUID.randomUUID().toString(), null),
                new AlertStoppedPayload(token)
        );
    }

    public static final class AlertStoppedPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public AlertStoppedPayload() {
        }

        public AlertStoppedPayload(String token) {
            this.token = token;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", this.token)
                    .toString();
        }
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", this.event)
                .toString();
    }
}
