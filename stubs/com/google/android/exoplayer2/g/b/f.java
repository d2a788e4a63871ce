// Stand-in for the media renderer, ExoPlayer (not the real library): GeobFrame, an ID3 encapsulated object frame.
package com.google.android.exoplayer2.g.b;

public final class f extends h {
    public final String a;
    public final String b;
    public final String c;

    public f(String id, String mimeType, String filename, String description) {
        super(id);
        a = mimeType;
        b = filename;
        c = description;
    }
}
