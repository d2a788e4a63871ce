// Stand-in for the media renderer, ExoPlayer (not the real library): ExoPlaybackException, a source it could not play.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
