// Stand-in for the media renderer, ExoPlayer (not the real library): Id3Frame, an ID3 metadata entry with its id.
package com.google.android.exoplayer2.metadata.id3;

public class Id3Frame implements com.google.android.exoplayer2.metadata.Metadata.Entry {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
