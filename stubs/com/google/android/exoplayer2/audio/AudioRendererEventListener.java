// Stand-in for the media renderer, ExoPlayer (not the real library): AudioRendererEventListener; the stand-in
// decodes no audio, so it never calls one.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;

public interface AudioRendererEventListener {
    void onAudioEnabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters);

    void onAudioSessionId(int audioSessionId);

    void onAudioInputFormatChanged(Format format);

    void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onAudioDisabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters);

    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
}
