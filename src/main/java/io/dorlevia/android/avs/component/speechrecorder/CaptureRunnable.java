package io.dorlevia.android.avs.component.speechrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Capture loop for one AudioCapture session. It reads 16 kHz mono 16-bit PCM until the parent's
 * recording flag is cleared.
 */
final class CaptureRunnable implements Runnable {

	private final AudioCapture capture;

	/**
	 * Constructor
	 *
	 * @param capture The parent AudioCapture
	 */
	private CaptureRunnable(AudioCapture capture) {
		this.capture = capture;
	}

	/**
	 * Factory method
	 *
	 * @param capture The parent AudioCapture entity instance
	 * @return A new CaptureRunnable entity instance
	 */
	@SuppressWarnings("UnusedDeclaration")
	public static Runnable create(AudioCapture capture) {
		return new CaptureRunnable(capture);
	}

	/**
	 * Begin recording audio samples
	 */
	@Override
	public final void run() {
		// Audio priority makes it less likely that the loop falls behind the recorder.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);
		int bufferSize = AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		// If the minimum size cannot be queried, 32000 bytes is used. That is 16000 samples, or
		// one second at 16 kHz.
		if (bufferSize == AudioRecord.ERROR || bufferSize == AudioRecord.ERROR_BAD_VALUE) {
			bufferSize = 32000;
		}
		// The size is in bytes and each 16-bit sample takes two, so the sample array is half as
		// long.
		short[] buffer = new short [bufferSize / 2];
		final int source = MediaRecorder.AudioSource.VOICE_RECOGNITION;
		AudioRecord audioRecorder = new AudioRecord(source,
				16000,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				bufferSize);
		// If the recorder fails to initialize, it is released and the thread ends without any
		// listener callback.
		if(audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
			audioRecorder.startRecording();
			while (capture.recording) {
				int len = audioRecorder.read(buffer, 0, buffer.length);
				// This is the mean of the samples' magnitudes. Peaks are tracked on this value, not
				// on the dB figure.
				double average = 0.0;
				for (int i = 0; i < len; i++) {
					average += Math.abs(buffer[i]);
				}
				average = Math.abs(average / len);
				// The listener receives the same array every time and the next read overwrites it.
				// A listener that keeps samples must copy them.
				capture.listener.onSamples(buffer);
				capture.listener.onLevel(average);
				// peakAmplitude is held on the parent and only rises, so onPeak fires only for a
				// new maximum.
				if (average > capture.peakAmplitude) {
					capture.peakAmplitude = average;
					capture.listener.onPeak(capture.peakAmplitude);
				}
				capture.listener.onDecibels(AudioCapture.computeDecibels(buffer));
			}
			// The recorder is stopped before it is released, and both happen only after the flag
			// is cleared.
			audioRecorder.stop();
		}
		audioRecorder.release();
	}

}
