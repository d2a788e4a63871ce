package io.dorlevia.android.avs.component.speechrecorder;

import io.dorlevia.android.avs.audio.AudioRecorder;

/**
 * Detects end of speech by comparing each new level reading with the highest reading seen so far.
 */
public class AvsSpeechRecorder extends AudioRecorder {

    private static final String tag = AvsSpeechRecorder.class.getSimpleName();

    private double eosSensitivity;

    // state for end of speech detection
    private long peakLevel;
    public int frameCount;

    /**
     * Constructor
     *
     * @param eosSensitivity Sensitivity threshold for end of speech detection
     */
    public AvsSpeechRecorder(double eosSensitivity) {
        super((byte) 0);
        this.eosSensitivity = eosSensitivity;
        String.format("Initialized AvsSpeechRecorder with EoS Sensitivity of %.2f", eosSensitivity);
    }

    /**
     * Override end of speech detection in order to determine silence during gaps in speech.
     * This algorithm detects the first gap in speech where the level reading decreases below the
     * threshold from the highest reading since recording started.
     *
     * @return True if this state of stream indicates end of speech, false otherwise.
     */
    @Override
    public final boolean isEndOfSpeech() {

        boolean ret = false;
        // The level is taken over 1000 ms of recordedAudio, that is 1000 * samplesPerMs samples.
        long level = getLevel(recordedAudio, Math.abs(1000) * samplesPerMs);

        // peakLevel only ever rises and starts at 0, so silence before any sound cannot end
        // speech, since 0 is not below 0 * eosSensitivity. A reading that sets a new peak never
        // ends speech. Example: with a peak of 800 and a sensitivity of 0.5, speech ends once a
        // reading falls under 400.
        if (level > peakLevel) {
            peakLevel = level;
        } else if (level < peakLevel * eosSensitivity) {
            ret = true;
        }

        return ret;
    }

    /**
     * Internal state of recorder, can be one of: WAITING, RECORDING, TIMEOUT or DONE
     */
    public static final class RecorderState {

        public static final int WAITING = 1;
        public static final int RECORDING = 2;
        public static final int TIMEOUT = 3;
        public static final int DONE = 4;
        private static final int[] STATES = new int[]{WAITING, RECORDING, TIMEOUT, DONE};

        protected RecorderState() {
        }

    }

}
