// Stand-in for the media renderer, ExoPlayer (not the real library): ExtractorMediaSource, a media file at a uri,
// opened through the data source factory the app hands it.
package com.google.android.exoplayer2.h;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.e.c_2;
import com.google.android.exoplayer2.k.f;

public final class g extends UriSource {
    public g(Uri uri, f.a_2 dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, a_2 eventListener) {
        super(uri, dataSourceFactory);
    }

    /** EventListener. */
    public interface a_2 {
        void a();
    }
}
