// Stand-in for the media renderer, ExoPlayer (not the real library): ConcatenatingMediaSource, its sources one after
// the other.
package com.google.android.exoplayer2.h;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class d_2 implements i {
    private final i[] sources;

    public d_2(i... sources) {
        this.sources = sources;
    }

    @Override
    public InputStream a() throws IOException {
        List<InputStream> streams = new ArrayList<>();
        for (i source : sources) {
            streams.add(source.a());
        }
        return new SequenceInputStream(Collections.enumeration(streams));
    }
}
