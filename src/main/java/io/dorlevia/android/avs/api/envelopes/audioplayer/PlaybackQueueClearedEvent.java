/*
 * Assembles a queue-cleared event that needs no arguments: the envelope header gets fixed literals
 * and a new random UUID, and the payload has no fields.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import java.util.UUID;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

public final class PlaybackQueueClearedEvent {
    @SerializedName("event")
    private EventEnvelope event;

    public PlaybackQueueClearedEvent() {
        event = new EventEnvelope(
                new EventEnvelope.Header("AudioPlayer", "PlaybackQueueCleared", UUID.randomUUID().toString(), null),
                new PlaybackQueueClearedPayload()
        );
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", event)
                .toString();
    }

    /**
     * With no fields, this payload serializes to an empty JSON object, and its toString prints
     * PlaybackQueueClearedPayload{}.
     */
    public static final class PlaybackQueueClearedPayload implements EventEnvelope.Payload {
        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .toString();
        }
    }
}
