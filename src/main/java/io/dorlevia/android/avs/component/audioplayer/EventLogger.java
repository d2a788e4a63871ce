/*
 * Builds text descriptions of ExoPlayer events for one player: state changes, loading, timeline
 * shape, track selection, metadata frames, audio renderer events and load errors. AvsAudioPlayer
 * creates one per play with that play's track selector, registers it as player, audio and metadata
 * listener, and hands it to each media source. Times in the descriptions are seconds since
 * construction, formatted by a shared two-decimal number format, and static helpers turn numeric
 * library codes into short labels. Track descriptions read the mapped track info from the selector
 * rather than from the callback arguments.
 */
package io.dorlevia.android.avs.component.audioplayer;

import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements five listener interfaces, so one object can be passed wherever the player or a media
 * source expects any of them.
 */
public class EventLogger implements AudioRendererEventListener, ExoPlayer.EventListener, MetadataRenderer.Output, com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener, ExtractorMediaSource.EventListener {

    private static final String tag = EventLogger.class.getSimpleName();
    /**
     * Uses the US locale, exactly two fraction digits and no grouping separator, so for example
     * 1234.5 formats as 1234.50 and never as 1,234.5.
     */
    private static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    static {
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
    }

    private final com.google.android.exoplayer2.trackselection.MappingTrackSelector trackSelector;
    /**
     * Scratch objects that getPeriod and getWindow fill in place, reused on every timeline change
     * instead of being allocated for each call.
     */
    private final Timeline.Window window;
    private final Timeline.Period period;
    /**
     * Elapsed-realtime reading taken at construction. getTimeString measures from here, so with
     * one logger per play, times count from that play's start.
     */
    private final long startTimeMs;

    public EventLogger(com.google.android.exoplayer2.trackselection.MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        window = new Timeline.Window();
        period = new Timeline.Period();
        startTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Converts milliseconds to seconds with two decimals, and the one value -9223372036854775807
     * prints as ?. For example, 1500 gives 1.50 and 42 gives 0.04.
     */
    private static String formatTime(long timeMs) {
        return timeMs == -9223372036854775807L ? "?" : numberFormat.format(timeMs / 1000f);
    }

    /**
     * The type tests run in this order because the specific ID3 frame classes are also Id3Frame
     * instances; the generic branch catches the remaining ID3 frames and shows only their id. Each
     * line starts with the caller's prefix, and entries of any other type produce nothing.
     */
    private static void printMetadata(com.google.android.exoplayer2.metadata.Metadata metadata, String prefix) {
        for (int i = 0; i < metadata.length(); i++) {
            com.google.android.exoplayer2.metadata.Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame textFrame = (TextInformationFrame) entry;
                String.format("%s%s: value=%s", prefix, textFrame.id, textFrame.value);
            } else if (entry instanceof UrlLinkFrame) {
                UrlLinkFrame urlFrame = (UrlLinkFrame) entry;
                String.format("%s%s: url=%s", prefix, urlFrame.id, urlFrame.url);
            } else if (entry instanceof PrivFrame) {
                PrivFrame privFrame = (PrivFrame) entry;
                String.format("%s%s: owner=%s", prefix, privFrame.id, privFrame.owner);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.GeobFrame) {
                com.google.android.exoplayer2.metadata.id3.GeobFrame geobFrame = (com.google.android.exoplayer2.metadata.id3.GeobFrame) entry;
                String.format("%s%s: mimeType=%s, filename=%s, description=%s",
                        prefix,
                        geobFrame.id,
                        geobFrame.mimeType,
                        geobFrame.filename,
                        geobFrame.description);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.ApicFrame) {
                com.google.android.exoplayer2.metadata.id3.ApicFrame apicFrame = (com.google.android.exoplayer2.metadata.id3.ApicFrame) entry;
                String.format("%s%s: mimeType=%s, description=%s",
                        prefix,
                        apicFrame.id,
                        apicFrame.mimeType,
                        apicFrame.description);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.CommentFrame) {
                com.google.android.exoplayer2.metadata.id3.CommentFrame commentFrame = (com.google.android.exoplayer2.metadata.id3.CommentFrame) entry;
                String.format("%s%s: language=%s, description=%s",
                        prefix,
                        commentFrame.id,
                        commentFrame.language,
                        commentFrame.description);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.id3.Id3Frame) {
                com.google.android.exoplayer2.metadata.id3.Id3Frame idFrame = (com.google.android.exoplayer2.metadata.id3.Id3Frame) entry;
                String.format("%s%s", prefix, idFrame.id);
            } else if (entry instanceof com.google.android.exoplayer2.metadata.emsg.EventMessage) {
                com.google.android.exoplayer2.metadata.emsg.EventMessage emsg = (com.google.android.exoplayer2.metadata.emsg.EventMessage) entry;
                String.format("%sEMSG: scheme=%s, id=%d, value=%s",
                        prefix,
                        emsg.schemeIdUri,
                        emsg.id,
                        emsg.value);
            }
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline) {
        if (timeline != null) {
            int periodCount = timeline.getPeriodCount();
            int windowCount = timeline.getWindowCount();
            String.format("sourceInfo [periodCount=%d, windowCount=%d", periodCount, windowCount);
            // At most the first three periods and windows are described: a timeline with 5 periods
            // lists indexes 0 to 2, while one with 1 period lists only index 0.
            for (int i = 0; i < Math.min(periodCount, 3); i++) {
                timeline.getPeriod(i, period);
                String.format("  period [%s]", formatTime(period.getDurationMs()));
            }
            for (int i = 0; i < Math.min(windowCount, 3); i++) {
                timeline.getWindow(i, window);
                // Each window shows its duration and whether it is seekable and dynamic.
                String.format("  window [%s, %s, %s]", formatTime(window.getDurationMs()), window.isSeekable, window.isDynamic);
            }
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        String.format("loading [%b]", isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Combines the elapsed time, the play-when-ready flag and the one-letter label from
        // getStateString.
        String.format("state [%s, %b, %s]", getTimeString(),
                playWhenReady,
                getStateString(state)
        );
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Speed and pitch are shown with two decimals each, for example speed=1.00, pitch=1.00.
        String.format("playbackParameters %s", String.format(
                "[speed=%.2f, pitch=%.2f]",
                playbackParameters.speed,
                playbackParameters.pitch));
    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {
        // Only the elapsed time is included; the exception itself is not described.
        String.format("playerFailed [%s]", getTimeString());
    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
        printMetadata(metadata, "  ");
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        // Reads the selector's current mapping, and nothing is described when it is null. Renderer
        // index i in the mapping is paired with selection i in trackSelections.
        com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.length; rendererIndex++) {
                TrackGroupArray rendererTrackGroup = mappedTrackInfo.getTrackGroups(rendererIndex);
                com.google.android.exoplayer2.trackselection.TrackSelection trackSelection = trackSelections.get(rendererIndex);
                // Renderers with no track groups are skipped, including their selection metadata.
                if (rendererTrackGroup.length > 0) {
                    String.format("  Renderer:%d [", rendererIndex);
                    for (int groupIndex = 0; groupIndex < rendererTrackGroup.length; groupIndex++) {
                        TrackGroup trackGroup = rendererTrackGroup.get(groupIndex);
                        // Adaptive support is looked up per group and turned into a label; a group
                        // with one track always shows N/A.
                        int adaptiveSupport = mappedTrackInfo.getAdaptiveSupport(rendererIndex,
                                groupIndex);
                        String adaptiveSupportString = getAdaptiveSupportString(trackGroup.length, adaptiveSupport);
                        String.format("    Group:%d, adaptive_supported=%s [", groupIndex, adaptiveSupportString);
                        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                            // A track is marked as selected only when this renderer's selection
                            // refers to this exact group object and indexOf(trackIndex) is not -1.
                            String status = getTrackStatusString(trackSelection != null
                                    && trackSelection.getTrackGroup() == trackGroup
                                    && trackSelection.indexOf(trackIndex) != -1);
                            String formatSupport = getFormatSupportString(
                                    mappedTrackInfo.getTrackFormatSupport(rendererIndex, groupIndex, trackIndex));
                            // Each track line shows its selection mark, its index, the format's
                            // log string and its support label.
                            String.format("      %s Track:%d, %s, supported=%s", status, trackIndex, Format.toLogString(trackGroup.getFormat(trackIndex)), formatSupport);
                        }
                    }
                    // Only the first selected format that carries metadata is printed, and then
                    // the loop stops; a null selection prints none.
                    if (trackSelection != null) {
                        for (int selectionIndex = 0; selectionIndex < trackSelection.length(); selectionIndex++) {
                            com.google.android.exoplayer2.metadata.Metadata metadata = trackSelection.getFormat(selectionIndex).metadata;
                            if (metadata != null) {
                                printMetadata(metadata, "      ");
                                break;
                            }
                        }
                    }
                }
            }
            // Groups that no renderer could take. Their tracks are always shown unselected with
            // support 0, which getFormatSupportString labels NO.
            TrackGroupArray unassociatedTrackGroup = mappedTrackInfo.getUnassociatedTrackGroups();
            if (unassociatedTrackGroup.length > 0) {
                for (int groupIndex = 0; groupIndex < unassociatedTrackGroup.length; groupIndex++) {
                    String.format("    Group:%d [", groupIndex);
                    TrackGroup trackGroup = unassociatedTrackGroup.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        String status = getTrackStatusString(false);
                        String formatSupport = getFormatSupportString(0);
                        String.format("      %s Track:%d, %s, supported=%s", status, trackIndex, Format.toLogString(trackGroup.getFormat(trackIndex)), formatSupport);
                    }
                }
            }
        }
    }

    /**
     * Both load-error overloads report the same fixed message, so the IOException's detail is not
     * included.
     */
    @Override
    public void onLoadError(IOException error) {
        logInternalError("loadError");
    }

    @Override
    public void onLoadError() {
        logInternalError("loadError");
    }

    @Override
    public void onAudioEnabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        String.format("audioEnabled [%s]", getTimeString());
    }

    @Override
    public void onAudioSessionId(int sessionId) {
        String.format("audioSessionId [%d]", sessionId);
    }

    @Override
    public void onAudioInputFormatChanged(Format format) {
        String.format("audioFormatChanged [%s, %s]", getTimeString(), Format.toLogString(format));
    }

    @Override
    public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        // The three values are joined into the message in the order they arrive.
        logInternalError("audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " +
                elapsedSinceLastFeedMs + "]");
    }

    @Override
    public void onAudioDisabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {
        String.format("audioDisabled [%s]", getTimeString());
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        String.format("audioDecoderInitialized [%s, %s]", getTimeString(), decoderName);
    }

    /**
     * Prefixes the message with the elapsed time, giving loads and underruns the same shape.
     */
    private void logInternalError(String message) {
        String.format("internalError [%s, %s]", getTimeString(), message);
    }

    /**
     * Maps player state codes 1 to 4 to single letters, and any other value gives ?.
     */
    private static String getStateString(int state) {
        switch (state) {
            case 2:
                return "B";
            case 4:
                return "E";
            case 1:
                return "I";
            case 3:
                return "R";
            default :
                return "?";
        }
    }

    /**
     * 3 is labelled YES, 2 and 1 get the two specific NO reasons, 0 gets plain NO, and anything
     * else gets ?.
     */
    private static String getFormatSupportString(int formatSupport) {
        switch (formatSupport) {
            case 3:
                return "YES";
            case 2:
                return "NO_EXCEEDS_CAPABILITIES";
            case 1:
                return "NO_UNSUPPORTED_TYPE";
            case 0:
                return "NO";
            default:
                return "?";
        }
    }

    /**
     * The group length is checked first. With fewer than two tracks, N/A is returned whatever
     * adaptiveSupport holds; for example, length 1 with 8 gives N/A. Otherwise 8, 4 and 0 map to
     * labels, and other values map to ?.
     */
    private static String getAdaptiveSupportString(int trackGroupLength, int adaptiveSupport) {
        if (trackGroupLength < 2) {
            return "N/A";
        }
        switch (adaptiveSupport) {
            case 8:
                return "YES";
            case 4:
                return "YES_NOT_SEAMLESS";
            case 0:
                return "NO";
            default:
                return "?";
        }
    }

    /**
     * Time since this logger was built, in seconds as formatted by formatTime.
     */
    private String getTimeString() {
        return formatTime(SystemClock.elapsedRealtime() - startTimeMs);
    }

    /**
     * [X] marks a selected track and [ ] an unselected one.
     */
    private static String getTrackStatusString(boolean enabled) {
        return enabled ? "[X]" : "[ ]";
    }

}
