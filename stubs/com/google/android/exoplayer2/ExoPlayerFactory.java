// Stand-in for the media renderer, ExoPlayer (not the real library): ExoPlayerFactory, builds the stand-in player.
package com.google.android.exoplayer2;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector, DefaultLoadControl loadControl) {
        // All three arguments are ignored.
        return new SimpleExoPlayer();
    }
}
