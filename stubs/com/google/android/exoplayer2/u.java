// Stand-in for the media renderer, ExoPlayer (not the real library): Timeline with its Period and Window; the stand-in
// player reports no timeline.
package com.google.android.exoplayer2;

public abstract class u {
    /** C.TIME_UNSET. */
    static final long TIME_UNSET = -9223372036854775807L;

    public abstract int b();

    public abstract int c();

    public abstract a_2 a(int periodIndex, a_2 period);

    public abstract b_2 a(int windowIndex, b_2 window);

    /** Period. */
    public static final class a_2 {
        long durationMs = TIME_UNSET;

        public long a() {
            return durationMs;
        }
    }

    /** Window: d is seekable, e is dynamic. */
    public static final class b_2 {
        long defaultPositionMs = TIME_UNSET;
        public boolean d;
        public boolean e;

        public long a() {
            return defaultPositionMs;
        }
    }
}
