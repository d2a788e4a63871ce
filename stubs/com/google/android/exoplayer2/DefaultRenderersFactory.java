// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultRenderersFactory; the stand-in renders nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
