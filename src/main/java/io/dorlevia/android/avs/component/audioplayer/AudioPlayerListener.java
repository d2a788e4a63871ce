/*
 * Callbacks for speech and playback events; AvsAudioPlayer calls the start, finish, error and
 * buffering methods for the payload it is playing.
 */
package io.dorlevia.android.avs.component.audioplayer;

import io.dorlevia.android.avs.message.Payload;

public interface AudioPlayerListener {
    void onSpeechStarted(Payload payload);
    void onSpeechError(Payload payload, Exception ex);
    void onSpeechFinished(Payload payload);
    void onIdle();
    void onPlaybackStarted(Payload payload);
    void onBuffering();
    void onPlaybackFinished(Payload payload);
    void onPlaybackError(Payload payload);
}
