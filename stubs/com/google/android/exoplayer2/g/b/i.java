// Stand-in for the media renderer, ExoPlayer (not the real library): PrivFrame, an ID3 private frame.
package com.google.android.exoplayer2.g.b;

public final class i extends h {
    public final String a;

    public i(String id, String owner) {
        super(id);
        a = owner;
    }
}
