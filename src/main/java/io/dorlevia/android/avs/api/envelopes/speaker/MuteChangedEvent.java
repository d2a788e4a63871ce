/*
 * Assembles a mute-change event that reports both the current volume and the mute flag, wrapped in
 * a payload inside an EventEnvelope whose header gets a fresh random UUID. Gson writes the whole
 * object under one top-level event key.
 */
package io.dorlevia.android.avs.api.envelopes.speaker;

import java.util.UUID;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

public final class MuteChangedEvent {
    @SerializedName("event")
    private EventEnvelope event;

    public MuteChangedEvent(long volume, boolean muted) {
        event = new EventEnvelope(
                new EventEnvelope.Header("Speaker", "MuteChanged", UUID.randomUUID().toString(), null),
                new MuteChangedPayload(volume, muted)
        );
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", event)
                .toString();
    }

    public static final class MuteChangedPayload implements EventEnvelope.Payload {
        @SerializedName("volume")
        private long volume;
        @SerializedName("muted")
        private boolean muted;

        public MuteChangedPayload() { }

        /**
         * Both values are primitives, so Gson always writes both of them, even a volume of 0 or
         * muted set to false.
         */
        public MuteChangedPayload(long volume, boolean muted) {
            this.volume = volume;
            this.muted = muted;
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
