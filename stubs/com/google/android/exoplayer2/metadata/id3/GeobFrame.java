// Stand-in for the media renderer, ExoPlayer (not the real library): GeobFrame, an ID3 encapsulated object frame.
package com.google.android.exoplayer2.metadata.id3;

public final class GeobFrame extends Id3Frame {
    public final String mimeType;
    public final String filename;
    public final String description;

    /**
     * Lacks the library's data bytes.
     */
    public GeobFrame(String id, String mimeType, String filename, String description) {
        super(id);
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
