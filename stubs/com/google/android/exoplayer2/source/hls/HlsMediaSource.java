// Stand-in for the media renderer, ExoPlayer (not the real library): HlsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

public final class HlsMediaSource extends com.google.android.exoplayer2.source.UriSource {
    public HlsMediaSource(Uri uri, com.google.android.exoplayer2.upstream.DataSource.Factory manifestDataSourceFactory, Handler eventHandler, com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener eventListener) {
        super(uri, manifestDataSourceFactory);
    }
}
