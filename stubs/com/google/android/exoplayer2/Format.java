// Stand-in for the media renderer, ExoPlayer (not the real library): Format of a track; the stand-in decodes nothing and
// builds none, so it carries only what the files read: its metadata.
package com.google.android.exoplayer2;

public final class Format {
    public final com.google.android.exoplayer2.metadata.Metadata metadata;

    public Format(com.google.android.exoplayer2.metadata.Metadata metadata) {
        this.metadata = metadata;
    }

    public static String toLogString(Format format) {
        return format == null ? "null" : "metadata=" + format.metadata;
    }
}
