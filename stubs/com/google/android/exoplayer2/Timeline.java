// Stand-in for the media renderer, ExoPlayer (not the real library): Timeline with its Period and Window; the stand-in
// player reports no timeline.
package com.google.android.exoplayer2;

public abstract class Timeline {
    /** C.TIME_UNSET. */
    static final long TIME_UNSET = -9223372036854775807L;

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public abstract Period getPeriod(int periodIndex, Period period);

    public abstract Window getWindow(int windowIndex, Window window);

    public static final class Period {
        /**
         * Never set in this stub, so it always reads as unset.
         */
        long durationMs = TIME_UNSET;

        public long getDurationMs() {
            return durationMs;
        }
    }

    public static final class Window {
        long durationMs = TIME_UNSET;
        public boolean isSeekable;
        public boolean isDynamic;

        public long getDurationMs() {
            return durationMs;
        }
    }
}
