package io.dorlevia.android.avs.component.audioplayer;

import android.os.SystemClock;

import com.google.android.exoplayer2.a.d_2;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.g.b.i;
import com.google.android.exoplayer2.g.b.j;
import com.google.android.exoplayer2.g.b.k;
import com.google.android.exoplayer2.g.f;
import com.google.android.exoplayer2.h.g;
import com.google.android.exoplayer2.h.m;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.j_2;
import com.google.android.exoplayer2.o;
import com.google.android.exoplayer2.u;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Receives player, audio, metadata and media-source events for one play() call. Each event is
 * formatted as a text line with a time relative to this logger's creation.
 */
public class EventLogger implements d_2, f_2.a_2, f.a_2, com.google.android.exoplayer2.h.a_2, g.a_2 {

    private static final String tag = EventLogger.class.getSimpleName();
    /**
     * Locale.US keeps '.' as the decimal separator whatever the device locale is. The instance is
     * static, so all loggers share it.
     */
    private static final NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);

    static {
        // Exactly two decimals and no grouping. For example, 1234567 ms formats as "1234.57" and
        // 500 ms as "0.50".
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
    }

    private final com.google.android.exoplayer2.j.e trackSelector;
    /**
     * Scratch objects that each timeline callback refills, rather than allocating new ones per
     * event.
     */
    private final u.b_2 window;
    private final u.a_2 period;
    private final long startTimeMs;

    public EventLogger(com.google.android.exoplayer2.j.e trackSelector) {
        this.trackSelector = trackSelector;
        window = new u.b_2();
        period = new u.a_2();
        // elapsedRealtime is monotonic, so relative times stay correct across wall-clock changes.
        startTimeMs = SystemClock.elapsedRealtime();
    }

    private static String formatTime(long timeMs) {
        // The sentinel is Long.MIN_VALUE + 1 and prints as "?". Any other value is milliseconds
        // shown as seconds, so 2500 gives "2.50".
        return timeMs == -9223372036854775807L ? "?" : numberFormat.format(timeMs / 1000f);
    }

    /**
     * Writes one line per metadata entry, chosen by entry type, and entries of other types produce
     * nothing. prefix sets the indentation.
     */
    private static void printMetadata(com.google.android.exoplayer2.g.a_2 metadata, String prefix) {
        for (int i = 0; i < metadata.a(); i++) {
            com.google.android.exoplayer2.g.a_2.a_3 entry = metadata.a(i);
            if (entry instanceof j) {
                j textFrame = (j) entry;
                String.format("%s%s: value=%s", prefix, textFrame.f, textFrame.b);
            } else if (entry instanceof k) {
                k urlFrame = (k) entry;
                String.format("%s%s: url=%s", prefix, urlFrame.f, urlFrame.b);
            } else if (entry instanceof i) {
                i privFrame = (i) entry;
                String.format("%s%s: owner=%s", prefix, privFrame.f, privFrame.a);
            } else if (entry instanceof com.google.android.exoplayer2.g.b.f) {
                com.google.android.exoplayer2.g.b.f geobFrame = (com.google.android.exoplayer2.g.b.f) entry;
                String.format("%s%s: mimeType=%s, filename=%s, description=%s",
                        prefix,
                        geobFrame.f,
                        geobFrame.a,
                        geobFrame.b,
                        geobFrame.c);
            } else if (entry instanceof com.google.android.exoplayer2.g.b.a_2) {
                com.google.android.exoplayer2.g.b.a_2 apicFrame = (com.google.android.exoplayer2.g.b.a_2) entry;
                String.format("%s%s: mimeType=%s, description=%s",
                        prefix,
                        apicFrame.f,
                        apicFrame.a,
                        apicFrame.b);
            } else if (entry instanceof com.google.android.exoplayer2.g.b.e) {
                com.google.android.exoplayer2.g.b.e commentFrame = (com.google.android.exoplayer2.g.b.e) entry;
                String.format("%s%s: language=%s, description=%s",
                        prefix,
                        commentFrame.f,
                        commentFrame.a,
                        commentFrame.b);
            } else if (entry instanceof com.google.android.exoplayer2.g.b.h) {
                com.google.android.exoplayer2.g.b.h idFrame = (com.google.android.exoplayer2.g.b.h) entry;
                String.format("%s%s", prefix, idFrame.f);
            } else if (entry instanceof com.google.android.exoplayer2.g.a.a_2) {
                com.google.android.exoplayer2.g.a.a_2 emsg = (com.google.android.exoplayer2.g.a.a_2) entry;
                String.format("%sEMSG: scheme=%s, id=%d, value=%s",
                        prefix,
                        emsg.a,
                        emsg.d,
                        emsg.b);
            }
        }
    }

    @Override
    public void a(u timeline) {
        // A null timeline is ignored.
        if (timeline != null) {
            int periodCount = timeline.c();
            int windowCount = timeline.b();
            String.format("sourceInfo [periodCount=%d, windowCount=%d", periodCount, windowCount);
            // Only the first three periods and the first three windows are listed, however many
            // the timeline holds.
            for (int i = 0; i < Math.min(periodCount, 3); i++) {
                timeline.a(i, period);
                String.format("  period [%s]", formatTime(period.a()));
            }
            for (int i = 0; i < Math.min(windowCount, 3); i++) {
                timeline.a(i, window);
                String.format("  window [%s, %s, %s]", formatTime(window.a()), window.d, window.e);
            }
        }
    }

    @Override
    public void a(boolean isLoading) {
        String.format("loading [%b]", isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int state) {
        // getStateString prints the state code as a single letter.
        String.format("state [%s, %b, %s]", getTimeString(),
                playWhenReady,
                getStateString(state)
        );
    }

    @Override
    public void a(o playbackParameters) {
        String.format("playbackParameters %s", String.format(
                "[speed=%.2f, pitch=%.2f]",
                playbackParameters.b,
                playbackParameters.c));
    }

    @Override
    public void a(e_2 e) {
        String.format("playerFailed [%s]", getTimeString());
    }

    @Override
    public void a(com.google.android.exoplayer2.g.a_2 metadata) {
        printMetadata(metadata, "  ");
    }

    @Override
    public void a(com.google.android.exoplayer2.j.g trackSelections) {
        // Nothing is listed until the track selector has mapped track info.
        com.google.android.exoplayer2.j.e.a_2 mappedTrackInfo = trackSelector.a();
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.a; rendererIndex++) {
                n rendererTrackGroup = mappedTrackInfo.a(rendererIndex);
                com.google.android.exoplayer2.j.f trackSelection = trackSelections.a(rendererIndex);
                // Renderers with no track groups are skipped.
                if (rendererTrackGroup.b > 0) {
                    String.format("  Renderer:%d [", rendererIndex);
                    for (int groupIndex = 0; groupIndex < rendererTrackGroup.b; groupIndex++) {
                        m trackGroup = rendererTrackGroup.a(groupIndex);
                        int adaptiveSupport = mappedTrackInfo.a(rendererIndex,
                                groupIndex);
                        String adaptiveSupportString = getAdaptiveSupportString(trackGroup.a, adaptiveSupport);
                        String.format("    Group:%d, adaptive_supported=%s [", groupIndex, adaptiveSupportString);
                        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
                            // A track is marked as selected only when this renderer's selection
                            // refers to this exact group object and c(trackIndex) is not -1.
                            String status = getTrackStatusString(trackSelection != null
                                    && trackSelection.d() == trackGroup
                                    && trackSelection.c(trackIndex) != -1);
                            String formatSupport = getFormatSupportString(
                                    mappedTrackInfo.a(rendererIndex, groupIndex, trackIndex));
                            String.format("      %s Track:%d, %s, supported=%s", status, trackIndex, j_2.a(trackGroup.a(trackIndex)), formatSupport);
                        }
                    }
                    if (trackSelection != null) {
                        // Only the metadata of the first selected format that carries any is
                        // printed, and the loop stops there.
                        for (int selectionIndex = 0; selectionIndex < trackSelection.e(); selectionIndex++) {
                            com.google.android.exoplayer2.g.a_2 metadata = trackSelection.a(selectionIndex).d;
                            if (metadata != null) {
                                printMetadata(metadata, "      ");
                                break;
                            }
                        }
                    }
                }
            }
            // Groups not mapped to any renderer are always listed as unselected, with support 0
            // printed as "NO".
            n unassociatedTrackGroup = mappedTrackInfo.a();
            if (unassociatedTrackGroup.b > 0) {
                for (int groupIndex = 0; groupIndex < unassociatedTrackGroup.b; groupIndex++) {
                    String.format("    Group:%d [", groupIndex);
                    m trackGroup = unassociatedTrackGroup.a(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
                        String status = getTrackStatusString(false);
                        String formatSupport = getFormatSupportString(0);
                        String.format("      %s Track:%d, %s, supported=%s", status, trackIndex, j_2.a(trackGroup.a(trackIndex)), formatSupport);
                    }
                }
            }
        }
    }

    /**
     * Both load error callbacks log the same message, so the output cannot tell them apart.
     */
    @Override
    public void a() {
        logInternalError("loadError");
    }

    @Override
    public void b() {
        logInternalError("loadError");
    }

    @Override
    public void c(com.google.android.exoplayer2.b.d_2 decoderCounters) {
        String.format("audioEnabled [%s]", getTimeString());
    }

    @Override
    public void a(int sessionId) {
        String.format("audioSessionId [%d]", sessionId);
    }

    @Override
    public void b(j_2 format) {
        String.format("audioFormatChanged [%s, %s]", getTimeString(), j_2.a(format));
    }

    /**
     * An audio track underrun goes through the internal error path, together with its three
     * figures.
     */
    @Override
    public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        logInternalError("audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " +
                elapsedSinceLastFeedMs + "]");
    }

    @Override
    public void d(com.google.android.exoplayer2.b.d_2 decoderCounters) {
        String.format("audioDisabled [%s]", getTimeString());
    }

    @Override
    public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        String.format("audioDecoderInitialized [%s, %s]", getTimeString(), decoderName);
    }

    private void logInternalError(String message) {
        String.format("internalError [%s, %s]", getTimeString(), message);
    }

    /**
     * Codes 1 to 4 each become one letter, and the same codes drive the state handling in
     * AvsAudioPlayer. Any other code prints "?".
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
     * Values outside 0 to 3 print "?".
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
     * Groups with fewer than two tracks print "N/A" whatever adaptiveSupport says. Example: 8
     * gives "YES" for a group of three tracks but "N/A" for a single track.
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
     * Seconds since this logger was created, for example "3.25".
     */
    private String getTimeString() {
        return formatTime(SystemClock.elapsedRealtime() - startTimeMs);
    }

    private static String getTrackStatusString(boolean enabled) {
        return enabled ? "[X]" : "[ ]";
    }

}
