/*
 * Produces the event body reporting that an alert could not be set, with namespace Alerts and name
 * SetAlertFailed. The constructor creates the full envelope: a header with a random UUID messageId
 * and no dialogRequestId, plus a payload holding only the token. The outer JSON key is event.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class SetAlertFailedEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * The messageId comes from UUID.randomUUID, so it differs on every call, even when the token
     * is repeated.
     */
    public SetAlertFailedEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "SetAlertFailed", UUID.randomUUID().toString(), null),
                new SetAlertFailedPayload(token)
        );
    }

    public static final class SetAlertFailedPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public SetAlertFailedPayload() {
        }

        public SetAlertFailedPayload(String token) {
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
