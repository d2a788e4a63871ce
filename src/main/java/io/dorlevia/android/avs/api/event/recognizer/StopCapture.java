package io.dorlevia.android.avs.api.event.recognizer;

import com.google.a.a.c_2;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class StopCapture extends Envelope {
    /**
     * This payload has no fields, so Gson writes it as an empty JSON object.
     */
    public static final class StopCapturePayload implements Envelope.Payload {
        @Override
        public final String toString() {
            return c_2.a(this).toString();
        }
    }
}
