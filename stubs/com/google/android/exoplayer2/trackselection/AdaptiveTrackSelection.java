// Stand-in for the media renderer, ExoPlayer (not the real library): AdaptiveTrackSelection, here only its Factory.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    /** The stand-in has no tracks to choose between. */
    public static final class Factory {
        public Factory(com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
