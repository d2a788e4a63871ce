/*
 * Nests a payload model inside an Envelope subclass; the payload holds only a wait in
 * milliseconds, read from the JSON key timeoutInMilliseconds, and stays at 0 when that key is
 * missing.
 */
package io.dorlevia.android.avs.api.event.recognizer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class ExpectSpeech extends Envelope {
    public static final class ExpectSpeechPayload implements Envelope.Payload {

        @SerializedName("timeoutInMilliseconds")
        public long timeoutInMillis;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("timeoutInMilliseconds", timeoutInMillis).toString();
        }
    }
}
