// Stand-in for the media renderer, ExoPlayer (not the real library): UrlLinkFrame, an ID3 URL frame.
package com.google.android.exoplayer2.g.b;

public final class k extends h {
    public final String b;

    public k(String id, String url) {
        super(id);
        b = url;
    }
}
