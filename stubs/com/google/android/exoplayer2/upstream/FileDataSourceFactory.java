// Stand-in for the media renderer, ExoPlayer (not the real library): FileDataSourceFactory, opens local files.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDataSourceFactory implements DataSource.Factory {
    @Override
    public InputStream open(Uri uri) throws IOException {
        return new FileInputStream(uri.getPath());
    }
}
