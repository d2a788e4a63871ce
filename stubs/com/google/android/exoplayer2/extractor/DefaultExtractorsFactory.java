// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultExtractorsFactory; the stand-in extracts nothing.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
