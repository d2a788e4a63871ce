// Stand-in for the media renderer, ExoPlayer (not the real library): SsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

public final class SsMediaSource extends com.google.android.exoplayer2.source.UriSource {
    public SsMediaSource(Uri uri, com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory, com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource.Factory chunkSourceFactory, Handler eventHandler, com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener eventListener) {
        super(uri, manifestDataSourceFactory);
    }
}
