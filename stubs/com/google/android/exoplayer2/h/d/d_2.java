// Stand-in for the media renderer, ExoPlayer (not the real library): SsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.h.d;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.h.i;

import java.io.IOException;
import java.io.InputStream;

public final class d_2 implements i {
    private final Uri uri;
    private final com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory;

    public d_2(Uri uri, com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory, com.google.android.exoplayer2.h.d.a_2.a_3 chunkSourceFactory, Handler eventHandler, com.google.android.exoplayer2.h.a_2 eventListener) {
        this.uri = uri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
    }

    @Override
    public InputStream a() throws IOException {
        return manifestDataSourceFactory.a(uri);
    }
}
