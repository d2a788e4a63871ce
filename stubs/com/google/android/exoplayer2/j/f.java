// Stand-in for the media renderer, ExoPlayer (not the real library): TrackSelection.
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.j_2;

public interface f {
    m d();

    int c(int indexInTrackGroup);

    int e();

    j_2 a(int index);
}
