// Stand-in for the media renderer, ExoPlayer (not the real library): HlsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.h.c;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.h.i;

import java.io.IOException;
import java.io.InputStream;

public final class h implements i {
    private final Uri uri;
    private final com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory;

    public h(Uri uri, com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory, Handler eventHandler, com.google.android.exoplayer2.h.a_2 eventListener) {
        this.uri = uri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public InputStream a() throws IOException {
        return manifestDataSourceFactory.a(uri);
    }
}
