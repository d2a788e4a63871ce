/*
 * Builds the body of a System UserInactivityReport event, with a fresh random message id, no
 * dialog request id and a payload holding the inactive time. Unlike SynchronizeState it carries no
 * context list, only the event key.
 */
package io.dorlevia.android.avs.api.event.system;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

import java.util.UUID;

public final class UserInactivityReport {
    @SerializedName("event")
    private EventEnvelope event;

    public UserInactivityReport(long inactiveTime) {
        event = new EventEnvelope(new EventEnvelope.Header("System",
                "UserInactivityReport", UUID.randomUUID().toString(),
                null), new UserInactivityPayload(inactiveTime));
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("event", event).toString();
    }

    public static final class UserInactivityPayload implements EventEnvelope.Payload {

        /**
         * Serialized under inactiveTimeInSeconds, so callers must pass seconds; the value is
         * stored without conversion.
         */
        @SerializedName("inactiveTimeInSeconds")
        private long inactiveTime;

        public UserInactivityPayload() {
        }

        public UserInactivityPayload(long inactiveTime) {
            this.inactiveTime = inactiveTime;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("inactiveTimeInSeconds", inactiveTime).toString();
        }
    }
}
