// Stand-in for the media renderer, ExoPlayer (not the real library): ApicFrame, an ID3 picture frame.
package com.google.android.exoplayer2.metadata.id3;

public final class ApicFrame extends Id3Frame {
    public final String mimeType;
    public final String description;

    /**
     * Lacks the library's pictureType and pictureData fields.
     */
    public ApicFrame(String id, String mimeType, String description) {
        super(id);
        this.mimeType = mimeType;
        this.description = description;
    }
}
