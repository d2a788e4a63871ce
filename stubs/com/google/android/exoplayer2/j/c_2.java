// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultTrackSelector.
package com.google.android.exoplayer2.j;

public class c_2 extends e {
    public c_2(com.google.android.exoplayer2.j.a_2.a_3 trackSelectionFactory) {
    }
}
