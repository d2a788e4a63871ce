// Stand-in for the media renderer, ExoPlayer (not the real library): TextInformationFrame, an ID3 text frame.
package com.google.android.exoplayer2.metadata.id3;

public final class TextInformationFrame extends Id3Frame {
    public final String value;

    /**
     * Lacks the library's description field.
     */
    public TextInformationFrame(String id, String value) {
        super(id);
        this.value = value;
    }
}
