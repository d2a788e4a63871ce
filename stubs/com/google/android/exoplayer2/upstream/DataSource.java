// Stand-in for the media renderer, ExoPlayer (not the real library): DataSource, here only its Factory.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    /** Opens a uri for reading. */
    interface Factory {
        /**
         * Opens a uri straight to a stream in this stub, unlike ExoPlayer, whose Factory instead
         * has createDataSource(), and the DataSource it returns is then opened with a DataSpec.
         */
        InputStream open(Uri uri) throws IOException;
    }
}
