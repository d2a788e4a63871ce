// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultDashChunkSource, here only its Factory.
package com.google.android.exoplayer2.h.b;

public final class f {
    private f() {
    }

    /** Factory; the stand-in loads no chunks. */
    public static final class a_2 {
        public a_2(com.google.android.exoplayer2.k.f.a_2 dataSourceFactory) {
        }
    }
}
