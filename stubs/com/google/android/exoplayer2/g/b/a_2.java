// Stand-in for the media renderer, ExoPlayer (not the real library): ApicFrame, an ID3 picture frame.
package com.google.android.exoplayer2.g.b;

public final class a_2 extends h {
    public final String a;
    public final String b;

    public a_2(String id, String mimeType, String description) {
        super(id);
        a = mimeType;
        b = description;
    }
}
