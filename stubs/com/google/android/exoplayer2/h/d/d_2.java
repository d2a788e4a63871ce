// Stand-in for the media renderer, ExoPlayer (not the real library): SsMediaSource; the stand-in opens the manifest
// at the uri through the data source factory and reads it through, parsing nothing.
package com.google.android.exoplayer2.h.d;

import android.net.Uri;
import android.os.Handler;

public final class d_2 extends com.google.android.exoplayer2.h.UriSource {
    public d_2(Uri uri, com.google.android.exoplayer2.k.f.a_2 manifestDataSourceFactory, com.google.android.exoplayer2.h.d.a_2.a_3 chunkSourceFactory, Handler eventHandler, com.google.android.exoplayer2.h.a_2 eventListener) {
        super(uri, manifestDataSourceFactory);
    }
}
