// Stand-in for the media renderer, ExoPlayer (not the real library): the player interface and its listener.
package com.google.android.exoplayer2;

public interface f_2 {
    /** EventListener: what the player reports. */
    interface a_2 {
        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a(u timeline);

        void a(com.google.android.exoplayer2.j.g trackSelections);

        void a(o playbackParameters);

        void a(e_2 error);
    }
}
