// Stand-in for the media renderer, ExoPlayer (not the real library): ExtractorMediaSource, a media file at a uri,
// opened through the data source factory the app hands it.
package com.google.android.exoplayer2.h;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.e.c_2;
import com.google.android.exoplayer2.k.f;

import java.io.IOException;
import java.io.InputStream;

public final class g implements i {
    private final Uri uri;
    private final f.a_2 dataSourceFactory;

    public g(Uri uri, f.a_2 dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, a_2 eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream a() throws IOException {
        return dataSourceFactory.a(uri);
    }

    /** EventListener. */
    public interface a_2 {
        void a();
    }
}
