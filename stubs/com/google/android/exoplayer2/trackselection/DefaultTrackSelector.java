// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {
    public DefaultTrackSelector(com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
