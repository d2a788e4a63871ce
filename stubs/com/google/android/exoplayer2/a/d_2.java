// Stand-in for the media renderer, ExoPlayer (not the real library): AudioRendererEventListener; the stand-in
// decodes no audio, so it never calls one.
package com.google.android.exoplayer2.a;

import com.google.android.exoplayer2.j_2;

public interface d_2 {
    void c(com.google.android.exoplayer2.b.d_2 decoderCounters);

    void a(int audioSessionId);

    void b(j_2 format);

    void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void d(com.google.android.exoplayer2.b.d_2 decoderCounters);

    void a(String decoderName, long initializedTimestampMs, long initializationDurationMs);
}
