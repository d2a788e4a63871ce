// Stand-in for the media renderer, ExoPlayer (not the real library): Id3Frame, an ID3 metadata entry with its id.
package com.google.android.exoplayer2.g.b;

public class h implements com.google.android.exoplayer2.g.a_2.a_3 {
    public final String f;

    public h(String id) {
        f = id;
    }
}
