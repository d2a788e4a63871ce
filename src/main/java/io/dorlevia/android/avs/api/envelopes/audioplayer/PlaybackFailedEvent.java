/*
 * Assembles a playback-failed event: the constructor takes a token, a snapshot of the player state
 * and error details, wraps them in a payload, and places that payload in an EventEnvelope with a
 * freshly generated ID. The only field is stored under the key "event", so Gson writes the object
 * as JSON with one top-level event member. The nested state and error classes only hold values,
 * and their no-arg constructors let Gson read the same shapes back.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import java.util.UUID;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.EventEnvelope;

public final class PlaybackFailedEvent {
    @SerializedName("event")
    private EventEnvelope event;

    public PlaybackFailedEvent(String token, PlaybackState currentPlaybackState, ErrorInfo error) {
        // The header is built from the literals "AudioPlayer" and "PlaybackFailed", a new random
        // UUID string, and null; the UUID is drawn on each construction, so two events built from
        // equal arguments still carry different IDs.
        event = new EventEnvelope(
                new EventEnvelope.Header("AudioPlayer", "PlaybackFailed", UUID.randomUUID().toString(), null),
                new PlaybackFailedPayload(token, currentPlaybackState, error)
        );
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("event", event)
                .toString();
    }

    public static final class PlaybackFailedPayload implements EventEnvelope.Payload {

        @SerializedName("token")
        private String token;
        @SerializedName("currentPlaybackState")
        private PlaybackState currentPlaybackState;
        @SerializedName("error")
        private ErrorInfo error;

        public PlaybackFailedPayload() { }

        public PlaybackFailedPayload(String token, PlaybackState currentPlaybackState, ErrorInfo error) {
            this.token = token;
            this.currentPlaybackState = currentPlaybackState;
            this.error = error;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", token)
                    .add("currentPlaybackState", currentPlaybackState)
                    .add("error", error)
                    .toString();
        }
    }

    public static final class PlaybackState {
        @SerializedName("token")
        private String token;
        @SerializedName("offsetInMilliseconds")
        private long offsetInMilliseconds;
        @SerializedName("playerActivity")
        private String playerActivity;

        public PlaybackState() { }

        /**
         * Stores each argument as given with no checks, so under Gson's default settings a null
         * token or playerActivity is left out of the output, while a negative offset is written
         * unchanged.
         */
        public PlaybackState(String token, long offsetInMilliseconds, String playerActivity) {
            this.token = token;
            this.offsetInMilliseconds = offsetInMilliseconds;
            this.playerActivity = playerActivity;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", token)
                    .add("offsetInMilliseconds", offsetInMilliseconds)
                    .add("playerActivity", playerActivity)
                    .toString();
        }
    }

    public static final class ErrorInfo {
        @SerializedName("type")
        private String type;
        @SerializedName("message")
        private String message;

        public ErrorInfo() { }

        public ErrorInfo(String type, String message) {
            this.type = type;
            this.message = message;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("type", type)
                    .add("message", message)
                    .toString();
        }
    }
}
