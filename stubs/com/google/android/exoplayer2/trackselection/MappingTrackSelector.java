// Stand-in for the media renderer, ExoPlayer (not the real library): MappingTrackSelector; the stand-in decodes
// nothing, so it maps no tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    /** The current mapped track info: none, as no tracks are mapped. */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }

    /** The renderers, their track groups and how well each track is supported. */
    public abstract static class MappedTrackInfo {
        public final int length;

        protected MappedTrackInfo(int rendererCount) {
            length = rendererCount;
        }

        public abstract TrackGroupArray getTrackGroups(int rendererIndex);

        public abstract int getAdaptiveSupport(int rendererIndex, int groupIndex);

        public abstract int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex);

        public abstract TrackGroupArray getUnassociatedTrackGroups();
    }
}
