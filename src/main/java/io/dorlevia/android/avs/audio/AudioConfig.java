package io.dorlevia.android.avs.audio;

/**
 * Audio formats the recorders produce.
 */
public final class AudioConfig {

    private AudioConfig() {
    }

    public enum SampleFormat {
        PCM_16BIT
    }
}
