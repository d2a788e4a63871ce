// Stand-in for the media renderer, ExoPlayer (not the real library): AdaptiveMediaSourceEventListener.
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
    void onLoadError();
}
