// Stand-in for the media renderer, ExoPlayer (not the real library): EventMessage, an emsg metadata entry.
package com.google.android.exoplayer2.metadata.emsg;

public final class EventMessage implements com.google.android.exoplayer2.metadata.Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final long id;

    public EventMessage(String schemeIdUri, String value, long id) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.id = id;
    }
}
