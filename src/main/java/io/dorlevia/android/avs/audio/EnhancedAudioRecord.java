/*
 * Wraps AudioRecord so that callers give only the source, sample rate and buffer size. On Jelly
 * Bean and later it also builds a message and reads the session id, but keeps neither.
 */
package io.dorlevia.android.avs.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;

/**
 * AudioRecord that records mono 16-bit PCM.
 */
public class EnhancedAudioRecord extends AudioRecord {

    private static final String TAG = EnhancedAudioRecord.class.getSimpleName();

    public EnhancedAudioRecord(int audioSource, int sampleRateInHz, int bufferSizeInBytes) throws
            IllegalArgumentException {
        // The platform constructor throws IllegalArgumentException for parameters it rejects, and
        // this constructor passes that exception on.
        super(audioSource, sampleRateInHz, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                bufferSizeInBytes);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            new StringBuilder("Trying to enhance audio because running on SDK ").append(Build.VERSION.SDK_INT);

            getAudioSessionId();

        }
    }
}
