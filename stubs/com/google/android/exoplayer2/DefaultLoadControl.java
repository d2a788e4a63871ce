// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultLoadControl; the stand-in reads each source through.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
