package io.dorlevia.android.avs.api.event.recognizer;

import com.google.a.a.c_2;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class ExpectSpeech extends Envelope {
    public static final class ExpectSpeechPayload implements Envelope.Payload {

        /**
         * Gson fills this from the timeoutInMilliseconds key; if the key is absent, it stays at 0.
         */
        @SerializedName("timeoutInMilliseconds")
        public long timeoutInMillis;

        @Override
        public final String toString() {
            return c_2.a(this).a("timeoutInMilliseconds", timeoutInMillis).toString();
        }
    }
}
