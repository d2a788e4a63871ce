/*
 * Builds the body of a System SynchronizeState event: the supplied context list next to an event
 * envelope with a fresh random message id, no dialog request id and an empty payload. Gson writes
 * the two fields under the keys context and event.
 */
package io.dorlevia.android.avs.api.event.system;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;
import io.dorlevia.android.avs.api.payloads.Message;

import java.util.List;
import java.util.UUID;

public final class SynchronizeState {
    @SerializedName("context")
    private List<Message> context;

    @SerializedName("event")
    private EventEnvelope event;

    public SynchronizeState(List<Message> context) {
        // The list is kept by reference, so changes the caller makes later show up when the object
        // is serialized.
        this.context = context;
        event = new EventEnvelope(new EventEnvelope.Header("System",
                "SynchronizeState", UUID.randomUUID().toString(),
                null), new SynchronizeStatePayload());
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("context", context).add("event", event).toString();
    }

    public static final class SynchronizeStatePayload implements EventEnvelope.Payload {

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).toString();
        }
    }
}
