// Stand-in for the media renderer, ExoPlayer (not the real library): AdaptiveMediaSourceEventListener.
package com.google.android.exoplayer2.h;

public interface a_2 {
    void b();
}
