package io.dorlevia.android.avs.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.Arrays;

/**
 * Records 16 kHz mono 16-bit PCM through EnhancedAudioRecord into recordedAudio. Subclasses
 * decide the end of speech, which the recording loop asks after every read.
 */
public abstract class AudioRecorderBase {

    protected byte[] buffer;
    protected AudioConfig.SampleFormat sampleFormat;
    /** All samples recorded so far; only the first recordedSamples entries are used. */
    protected short[] recordedAudio = new short[16000];
    protected int recordedSamples;
    protected int samplesPerMs = 16;
    public boolean initFailed;
    private AudioRecord recorder;

    protected AudioRecorderBase(byte ignored) {
    }

    /**
     * The recorder's minimum buffer for 16 kHz mono 16-bit, or one second (32000 bytes) when the
     * device cannot tell.
     */
    protected int getBufferSize() {
        int size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        return size > 0 ? size : 32000;
    }

    protected void initRecorder(int audioSource, int sampleRateInHz, int bufferSizeInBytes) {
        recorder = new EnhancedAudioRecord(audioSource, sampleRateInHz, bufferSizeInBytes);
        samplesPerMs = sampleRateInHz / 1000;
        if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            recorder.release();
            throw new IllegalStateException("AudioRecord failed to initialize");
        }
    }

    protected void onInitFailed() {
        initFailed = true;
    }

    /**
     * Never ends speech by itself; the speech recorder overrides it.
     */
    public boolean isEndOfSpeech() {
        return false;
    }

    /**
     * Mean absolute amplitude of the last count recorded samples (fewer when less is recorded);
     * 0 when nothing is recorded.
     */
    public long getLevel(short[] samples, int count) {
        int n = Math.min(count, recordedSamples);
        if (n <= 0) {
            return 0;
        }
        long sum = 0;
        for (int i = recordedSamples - n; i < recordedSamples; i++) {
            sum += Math.abs(samples[i]);
        }
        return sum / n;
    }

    /**
     * The level of the whole recording so far.
     */
    public final long getLevel() {
        return getLevel(recordedAudio, recordedSamples);
    }

    public final void startRecording() {
        recorder.startRecording();
    }

    /**
     * Reads one buffer of audio and appends it to recordedAudio. Returns the bytes read, or a
     * negative error code.
     */
    public final int read() {
        int len = recorder.read(buffer, 0, buffer.length);
        if (len > 0) {
            int samples = len / 2;
            if (recordedSamples + samples > recordedAudio.length) {
                recordedAudio = Arrays.copyOf(recordedAudio, 2 * (recordedSamples + samples));
            }
            for (int i = 0; i < samples; i++) {
                recordedAudio[recordedSamples + i] =
                        (short) ((buffer[2 * i] & 0xFF) | (buffer[2 * i + 1] << 8));
            }
            recordedSamples += samples;
        }
        return len;
    }

    public final void stopRecording() {
        recorder.stop();
        recorder.release();
    }

    /**
     * The recording as little-endian 16-bit PCM.
     */
    public final byte[] getRecordedBytes() {
        byte[] bytes = new byte[recordedSamples * 2];
        for (int i = 0; i < recordedSamples; i++) {
            bytes[2 * i] = (byte) recordedAudio[i];
            bytes[2 * i + 1] = (byte) (recordedAudio[i] >> 8);
        }
        return bytes;
    }
}
