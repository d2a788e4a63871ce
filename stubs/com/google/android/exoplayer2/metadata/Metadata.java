// Stand-in for the media renderer, ExoPlayer (not the real library): Metadata, a list of entries; the stand-in
// decodes nothing, so it finds none.
package com.google.android.exoplayer2.metadata;

import java.util.Arrays;

public final class Metadata {
    private final Entry[] entries;

    public Metadata(Entry... entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public Entry get(int index) {
        return entries[index];
    }

    @Override
    public String toString() {
        return Arrays.toString(entries);
    }

    public interface Entry {
    }
}
