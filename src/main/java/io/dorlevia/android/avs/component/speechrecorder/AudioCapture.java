package io.dorlevia.android.avs.component.speechrecorder;

public class AudioCapture {

	private static final String tag = AudioCapture.class.getSimpleName();

	boolean recording;

	double peakAmplitude = 0;
	AudioCaptureListener listener;
	private Thread captureThread;

	/**
	 * Constructor
	 *
	 * @param listener AudioCaptureListener for callbacks on level changes
	 */
	public AudioCapture(AudioCapture.AudioCaptureListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the RMS level in dB relative to 16-bit full scale, so results are 0 or below.
	 * Example: every sample at ±16384 gives an RMS of 0.5, about -6.02 dB. An all-zero buffer
	 * gives negative infinity and an empty one gives NaN.
	 */
	static double computeDecibels(short[] buffer)
	{
		double rms_level;
		// first compute the RMS level
		double rms = 0.0;
		for(int idx=0; idx<buffer.length; ++idx) {
			double f = buffer[idx] / 32768.0; // 16-bit
			rms += f * f;
		}
		rms = Math.sqrt(rms / buffer.length);

		// rms is now normalized to range [0, 1]
		// use standard formula for converting to dB
		rms_level = 20.0 * Math.log10(rms);

		// return the decibel value
		return rms_level;
	}

	public interface AudioCaptureListener {
		void onLevel(double level);
		void onSamples(short[] samples);
		void onPeak(double peak);
		void onDecibels(double decibel);
	}

	/**
	 * Does nothing while a capture thread exists. The flag is set before the thread starts so that
	 * its loop does not exit at once.
	 */
	public final synchronized void startRecording() {
		if(captureThread == null) {
			recording = true;
			captureThread = new Thread(CaptureRunnable.create(this));
			captureThread.start();
		}
	}

	/**
	 * Clearing the flag ends the capture loop after its current read, and join waits for the
	 * recorder to be stopped and released. If join is interrupted, the interrupt is kept and so is
	 * the reference, so no second capture starts while this one runs; a later stop joins it again.
	 */
	public final synchronized void stopRecording() {
		if(captureThread != null) {
			recording = false;
			try {
				captureThread.join();
				captureThread = null;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

}
