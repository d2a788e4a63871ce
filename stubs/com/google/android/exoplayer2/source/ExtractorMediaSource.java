// Stand-in for the media renderer, ExoPlayer (not the real library): ExtractorMediaSource, a media file at a uri,
// opened through the data source factory the app hands it.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource extends UriSource {
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler eventHandler, EventListener eventListener) {
        // The listener is never called, though the library reports load errors through it.
        super(uri, dataSourceFactory);
    }

    public interface EventListener {
        void onLoadError(IOException error);
    }
}
