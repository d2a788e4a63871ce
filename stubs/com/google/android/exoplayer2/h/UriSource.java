// Stand-in for the media renderer, ExoPlayer (not the real library): what its media sources share here, the
// uri opened through the data source factory the app hands the source.
package com.google.android.exoplayer2.h;

import android.net.Uri;

import com.google.android.exoplayer2.k.f;

import java.io.IOException;
import java.io.InputStream;

public abstract class UriSource implements i {
    private final Uri uri;
    private final f.a_2 dataSourceFactory;

    protected UriSource(Uri uri, f.a_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public InputStream a() throws IOException {
        return dataSourceFactory.a(uri);
    }
}
