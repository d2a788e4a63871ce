// Stand-in for the media renderer, ExoPlayer (not the real library): ConcatenatingMediaSource, its sources one after
// the other.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public InputStream open() throws IOException {
        List<InputStream> streams = new ArrayList<>();
        for (MediaSource source : sources) {
            // All sources are opened up front, and one that fails to open fails the whole
            // concatenation.
            streams.add(source.open());
        }
        return new SequenceInputStream(Collections.enumeration(streams));
    }
}
