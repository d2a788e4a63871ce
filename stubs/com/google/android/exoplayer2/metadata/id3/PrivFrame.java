// Stand-in for the media renderer, ExoPlayer (not the real library): PrivFrame, an ID3 private frame.
package com.google.android.exoplayer2.metadata.id3;

public final class PrivFrame extends Id3Frame {
    public final String owner;

    /**
     * Lacks the library's privateData bytes.
     */
    public PrivFrame(String id, String owner) {
        super(id);
        this.owner = owner;
    }
}
