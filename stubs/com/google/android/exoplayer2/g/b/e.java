// Stand-in for the media renderer, ExoPlayer (not the real library): CommentFrame, an ID3 comment frame.
package com.google.android.exoplayer2.g.b;

public final class e extends h {
    public final String a;
    public final String b;

    public e(String id, String language, String description) {
        super(id);
        a = language;
        b = description;
    }
}
