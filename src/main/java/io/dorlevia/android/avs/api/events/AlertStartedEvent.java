/*
 * Builds the JSON body for an AlertStarted event in the Alerts namespace. The constructor wraps a
 * new EventEnvelope whose header has a random messageId and no dialogRequestId, and whose payload
 * holds only the given token. The single field serializes under the key event, so the output nests
 * event, header and payload.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class AlertStartedEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * A fresh UUID is drawn on every construction, so two events for the same token still carry
     * different messageIds.
     */
    public AlertStartedEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "AlertStarted", UUID.randomUUID().toString(), null),
                new AlertStartedPayload(token)
        );
    }

    public static final class AlertStartedPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public AlertStartedPayload() {
        }

        public AlertStartedPayload(String token) {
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
