// Stand-in for the media renderer, ExoPlayer (not the real library): TrackSelection.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.Format;

public interface TrackSelection {
    TrackGroup getTrackGroup();

    int indexOf(int indexInTrackGroup);

    int length();

    Format getFormat(int index);
}
