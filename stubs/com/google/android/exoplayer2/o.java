// Stand-in for the media renderer, ExoPlayer (not the real library): PlaybackParameters (speed, pitch).
package com.google.android.exoplayer2;

public final class o {
    public final float b;
    public final float c;

    public o(float speed, float pitch) {
        b = speed;
        c = pitch;
    }
}
