// Stand-in for the media renderer, ExoPlayer (not the real library): HlsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.h.c;

import android.net.Uri;
import android.os.Handler;

public final class h extends com.google.android.exoplayer2.h.UriSource {
    public h(Uri uri, com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory, Handler eventHandler, com.google.android.exoplayer2.h.a_2 eventListener) {
        super(uri, manifestDataSourceFactory);
    }
}
