/*
 * Produces the event body reporting that an alert was set, with namespace Alerts and name
 * SetAlertSucceeded. The constructor pairs a header carrying a random UUID messageId and a null
 * dialogRequestId with a payload holding the token. The envelope is serialized under the key
 * event.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class SetAlertSucceededEvent {

    @SerializedName(value = "event")
    private EventEnvelope event;

    /**
     * A null token is accepted as is and, under Gson's default settings, gives a payload with no
     * token key.
     */
    public SetAlertSucceededEvent(String token) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("Alerts", "SetAlertSucceeded", UUID.randomUUID().toString(), null),
                new SetAlertSucceededPayload(token)
        );
    }

    public static final class SetAlertSucceededPayload implements EventEnvelope.Payload {
        @SerializedName(value = "token")
        private String token;

        @SuppressWarnings("unused")
        public SetAlertSucceededPayload() {
        }

        public SetAlertSucceededPayload(String token) {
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
