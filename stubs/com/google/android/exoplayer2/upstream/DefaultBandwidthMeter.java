// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultBandwidthMeter; the stand-in measures nothing.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {
}
