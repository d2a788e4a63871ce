// Stand-in for the media renderer, ExoPlayer (not the real library): TrackGroupArray.
package com.google.android.exoplayer2.h;

public final class n {
    public final int b;
    private final m[] groups;

    public n(m... groups) {
        this.groups = groups;
        b = groups.length;
    }

    public m a(int index) {
        return groups[index];
    }
}
