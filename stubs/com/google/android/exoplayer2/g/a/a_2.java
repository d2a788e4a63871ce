// Stand-in for the media renderer, ExoPlayer (not the real library): EventMessage, an emsg metadata entry.
package com.google.android.exoplayer2.g.a;

public final class a_2 implements com.google.android.exoplayer2.g.a_2.a_3 {
    public final String a;
    public final String b;
    public final long d;

    public a_2(String schemeIdUri, String value, long id) {
        a = schemeIdUri;
        b = value;
        d = id;
    }
}
