// Stand-in for the media renderer, ExoPlayer (not the real library): MetadataRenderer, here only its Output.
package com.google.android.exoplayer2.g;

public final class f {
    private f() {
    }

    /** Output: receives decoded metadata (the stand-in decodes none). */
    public interface a_2 {
        void a(com.google.android.exoplayer2.g.a_2 metadata);
    }
}
