// Stand-in for the media renderer, ExoPlayer (not the real library): ExoPlayerFactory, builds the stand-in player.
package com.google.android.exoplayer2;

public final class g_2 {
    private g_2() {
    }

    public static t a(d_2 renderersFactory, com.google.android.exoplayer2.j.c_2 trackSelector, c_2 loadControl) {
        return new t();
    }
}
