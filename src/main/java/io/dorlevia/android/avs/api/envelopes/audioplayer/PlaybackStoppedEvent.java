/*
 * Assembles a playback-stopped event from a token and the offset at which playback halted, wrapped
 * in a payload inside an EventEnvelope. Each construction draws its own random UUID for the
 * header, and Gson nests everything under a single event key.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import java.util.UUID;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

public final class PlaybackStoppedEvent {
    @SerializedName("event")
    private EventEnvelope event;

    public PlaybackStoppedEvent(String token, long offsetInMilliseconds) {
        this.event = new EventEnvelope(
                new EventEnvelope.Header("AudioPlayer", "PlaybackStopped", UUID.randomUUID().toString(), null),
                new PlaybackStoppedPayload(token, offsetInMilliseconds)
        );
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", event)
                .toString();
    }

    /**
     * The no-arg constructor leaves token null and the offset 0; Gson can use it when reading this
     * payload, filling only the keys present in the JSON.
     */
    public static final class PlaybackStoppedPayload implements EventEnvelope.Payload {
        @SerializedName("token")
        private String token;
        @SerializedName("offsetInMilliseconds")
        private long offsetInMilliseconds;

        public PlaybackStoppedPayload() { }

        public PlaybackStoppedPayload(String token, long offsetInMilliseconds) {
            this.token = token;
            this.offsetInMilliseconds = offsetInMilliseconds;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", token)
                    .add("offsetInMilliseconds", offsetInMilliseconds)
                    .toString();
        }
    }
}
