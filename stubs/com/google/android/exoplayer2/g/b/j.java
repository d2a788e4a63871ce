// Stand-in for the media renderer, ExoPlayer (not the real library): TextInformationFrame, an ID3 text frame.
package com.google.android.exoplayer2.g.b;

public final class j extends h {
    public final String b;

    public j(String id, String value) {
        super(id);
        b = value;
    }
}
