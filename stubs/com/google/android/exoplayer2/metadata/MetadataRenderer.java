// Stand-in for the media renderer, ExoPlayer (not the real library): MetadataRenderer, here only its Output.
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {
    private MetadataRenderer() {
    }

    /** Receives decoded metadata (the stand-in decodes none). */
    public interface Output {
        void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata);
    }
}
