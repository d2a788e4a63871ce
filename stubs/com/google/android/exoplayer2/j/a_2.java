// Stand-in for the media renderer, ExoPlayer (not the real library): AdaptiveTrackSelection, here only its Factory.
package com.google.android.exoplayer2.j;

public final class a_2 {
    private a_2() {
    }

    /** Factory; the stand-in has no tracks to choose between. */
    public static final class a_3 {
        public a_3(com.google.android.exoplayer2.k.k bandwidthMeter) {
        }
    }
}
