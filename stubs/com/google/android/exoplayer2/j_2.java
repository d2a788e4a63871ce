// Stand-in for the media renderer, ExoPlayer (not the real library): Format of a track; the stand-in decodes nothing and
// builds none, so it carries only what the files read: its metadata.
package com.google.android.exoplayer2;

public final class j_2 {
    public final com.google.android.exoplayer2.g.a_2 d;

    public j_2(com.google.android.exoplayer2.g.a_2 metadata) {
        d = metadata;
    }

    public static String a(j_2 format) {
        return format == null ? "null" : "metadata=" + format.d;
    }
}
