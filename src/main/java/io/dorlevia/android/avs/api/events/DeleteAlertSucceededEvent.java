/*
 * Produces the event body reporting a successful alert deletion, with namespace Alerts and name
 * DeleteAlertSucceeded. The constructor creates the header with a random UUID messageId and a null
 * dialogRequestId, adds a payload holding the token, and stores both in an envelope serialized
 * under the key event.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class DeleteAlertSucceededEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * The token is passed through unchanged; nothing here checks that it names an existing alert.
     */
    public DeleteAlertSucceededEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "DeleteAlertSucceeded", UUID.randomUUID().toString(), null),
                new DeleteAlertSucceededPayload(token)
        );
    }

    public static final class DeleteAlertSucceededPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public DeleteAlertSucceededPayload() {
        }

        public DeleteAlertSucceededPayload(String token) {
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
