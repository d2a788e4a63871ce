// Stand-in for the media renderer, ExoPlayer (not the real library): DecoderCounters; the stand-in decodes nothing.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
