// Stand-in for the media renderer, ExoPlayer (not the real library): TrackGroup, formats of one track group.
package com.google.android.exoplayer2.h;

import com.google.android.exoplayer2.j_2;

public final class m {
    public final int a;
    private final j_2[] formats;

    public m(j_2... formats) {
        this.formats = formats;
        a = formats.length;
    }

    public j_2 a(int index) {
        return formats[index];
    }
}
