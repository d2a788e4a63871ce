// Stand-in for the media renderer, ExoPlayer (not the real library): MappingTrackSelector; the stand-in decodes
// nothing, so it maps no tracks.
package com.google.android.exoplayer2.j;

import com.google.android.exoplayer2.h.n;

public abstract class e {
    /** The current mapped track info: none, as no tracks are mapped. */
    public final a_2 a() {
        return null;
    }

    /** MappedTrackInfo: the renderers, their track groups and how well each track is supported. */
    public abstract static class a_2 {
        public final int a;

        protected a_2(int rendererCount) {
            a = rendererCount;
        }

        public abstract n a(int rendererIndex);

        public abstract int a(int rendererIndex, int groupIndex);

        public abstract int a(int rendererIndex, int groupIndex, int trackIndex);

        public abstract n a();
    }
}
