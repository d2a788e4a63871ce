// Stand-in for the media renderer, ExoPlayer (not the real library): UrlLinkFrame, an ID3 URL frame.
package com.google.android.exoplayer2.metadata.id3;

public final class UrlLinkFrame extends Id3Frame {
    public final String url;

    /**
     * Lacks the library's description field.
     */
    public UrlLinkFrame(String id, String url) {
        super(id);
        this.url = url;
    }
}
