// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultSsChunkSource, here only its Factory.
package com.google.android.exoplayer2.h.d;

public final class a_2 {
    private a_2() {
    }

    /** Factory; the stand-in loads no chunks. */
    public static final class a_3 {
        public a_3(com.google.android.exoplayer2.k.f.a_2 dataSourceFactory) {
        }
    }
}
