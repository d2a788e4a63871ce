/*
 * Produces the event body reporting that an alert could not be deleted, with namespace Alerts and
 * name DeleteAlertFailed. Construction fills the whole envelope at once: a random UUID messageId,
 * no dialogRequestId, and a payload holding the token. The result is wrapped under the JSON key
 * event.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class DeleteAlertFailedEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * Each instance gets its own messageId, so building two objects for one token gives two
     * distinct events.
     */
    public DeleteAlertFailedEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "DeleteAlertFailed", UUID.randomUUID().toString(), null),
                new DeleteAlertFailedPayload(token)
        );
    }

    public static final class DeleteAlertFailedPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public DeleteAlertFailedPayload() {
        }

        public DeleteAlertFailedPayload(String token) {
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
