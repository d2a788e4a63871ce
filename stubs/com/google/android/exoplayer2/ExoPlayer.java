// Stand-in for the media renderer, ExoPlayer (not the real library): the player interface and its listener.
package com.google.android.exoplayer2;

public interface ExoPlayer {
    /** What the player reports. */
    interface EventListener {
        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onTimelineChanged(Timeline timeline);

        void onTracksChanged(com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerError(ExoPlaybackException error);
    }
}
