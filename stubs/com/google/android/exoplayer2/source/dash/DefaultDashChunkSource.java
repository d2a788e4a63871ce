// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultDashChunkSource, here only its Factory.
package com.google.android.exoplayer2.source.dash;

public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    /** The stand-in loads no chunks. */
    public static final class Factory {
        public Factory(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }
    }
}
