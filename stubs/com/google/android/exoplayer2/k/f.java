// Stand-in for the media renderer, ExoPlayer (not the real library): DataSource, here only its Factory.
package com.google.android.exoplayer2.k;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface f {
    /** Factory: opens a uri for reading. */
    interface a_2 {
        InputStream a(Uri uri) throws IOException;
    }
}
