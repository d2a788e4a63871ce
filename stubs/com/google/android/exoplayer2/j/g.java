// Stand-in for the media renderer, ExoPlayer (not the real library): TrackSelectionArray.
package com.google.android.exoplayer2.j;

public final class g {
    private final f[] selections;

    public g(f... selections) {
        this.selections = selections;
    }

    public f a(int index) {
        return selections[index];
    }
}
