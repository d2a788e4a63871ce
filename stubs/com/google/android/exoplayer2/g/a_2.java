// Stand-in for the media renderer, ExoPlayer (not the real library): Metadata, a list of entries; the stand-in
// decodes nothing, so it finds none.
package com.google.android.exoplayer2.g;

import java.util.Arrays;

public final class a_2 {
    private final a_3[] entries;

    public a_2(a_3... entries) {
        this.entries = entries;
    }

    public int a() {
        return entries.length;
    }

    public a_3 a(int index) {
        return entries[index];
    }

    @Override
    public String toString() {
        return Arrays.toString(entries);
    }

    /** Entry. */
    public interface a_3 {
    }
}
