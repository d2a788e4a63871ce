// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultSsChunkSource, here only its Factory.
package com.google.android.exoplayer2.source.smoothstreaming;

public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    /** The stand-in loads no chunks. */
    public static final class Factory {
        public Factory(com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory) {
        }
    }
}
