// Stand-in for the media renderer, ExoPlayer (not the real library): MediaSource, what the player plays.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.io.InputStream;

public interface MediaSource {
    /** Opens the source's bytes for the player to read. */
    InputStream open() throws IOException;
}
