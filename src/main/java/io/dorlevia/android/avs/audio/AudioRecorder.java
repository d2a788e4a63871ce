/*
 * Sets up a recorder that takes voice-recognition audio at 16000 Hz in 16-bit PCM through the base
 * class, then sizes the byte buffer it reads into. Any exception during setup ends in
 * onInitFailed.
 */
package io.dorlevia.android.avs.audio;

import android.media.MediaRecorder;

public class AudioRecorder extends AudioRecorderBase {

    private AudioRecorder() {
        super((byte) 0);
        try {
            int bufferSize = getBufferSize();
            // This is a quarter of the base buffer size, counted in samples. For example, 4096
            // gives 1024 samples and a 2048-byte buffer.
            int recordingBufferSize = bufferSize / 4;

            initRecorder(MediaRecorder.AudioSource.VOICE_RECOGNITION, 16000, bufferSize);

            // two bytes per 16-bit sample
            buffer = new byte[recordingBufferSize * 2 * 1];
            sampleFormat = AudioConfig.SampleFormat.PCM_16BIT;
        } catch (Exception ex) {
            String message = ex.getMessage();
            if (message == null) {
                onInitFailed();
            } else {
                onInitFailed();
            }
        }
    }

    public AudioRecorder(byte ignored) {
        this();
    }
}
