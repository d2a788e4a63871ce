// Stand-in for the media renderer, ExoPlayer (not the real library): FileDataSourceFactory, opens local files.
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class o implements f.a_2 {
    @Override
    public InputStream a(Uri uri) throws IOException {
        return new FileInputStream(uri.getPath());
    }
}
