/*
 * Assembles a volume-change event from a volume value, wrapped in a payload inside an
 * EventEnvelope whose header carries a new random UUID for each instance, and serialized by Gson
 * under one event key.
 */
package io.dorlevia.android.avs.api.envelopes.speaker;

import java.util.UUID;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

public final class VolumeChangedEvent {
    @SerializedName("event")
    private EventEnvelope event;

    public VolumeChangedEvent(long volume) {
        event = new EventEnvelope(
                new EventEnvelope.Header("Speaker", "VolumeChanged", UUID.randomUUID().toString(), null),
                new VolumeChangedPayload(volume)
        );
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", event)
                .toString();
    }


    public static final class VolumeChangedPayload implements EventEnvelope.Payload {
        @SerializedName("volume")
        private long volume;
        @SerializedName("muted")
        private boolean muted;

        public VolumeChangedPayload() { }

        /**
         * This constructor sets muted to false, and the event's constructor calls only this one,
         * so every VolumeChangedEvent reports muted as false; new VolumeChangedEvent(40) gives a
         * payload with volume 40 and muted false.
         */
        public VolumeChangedPayload(long volume) {
            this.volume = volume;
            this.muted = false;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("volume", volume)
                    .add("muted", muted)
                    .toString();
        }
    }
}
