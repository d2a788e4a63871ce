// Stand-in for the media renderer, ExoPlayer (not the real library): CommentFrame, an ID3 comment frame.
package com.google.android.exoplayer2.metadata.id3;

public final class CommentFrame extends Id3Frame {
    public final String language;
    public final String description;

    /**
     * Lacks the library's text field.
     */
    public CommentFrame(String id, String language, String description) {
        super(id);
        this.language = language;
        this.description = description;
    }
}
