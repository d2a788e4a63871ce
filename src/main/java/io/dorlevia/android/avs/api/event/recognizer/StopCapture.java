/*
 * Nests an empty payload model inside an Envelope subclass; its toString prints only the class
 * name with empty braces.
 */
package io.dorlevia.android.avs.api.event.recognizer;

import com.google.common.base.MoreObjects;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class StopCapture extends Envelope {
    public static final class StopCapturePayload implements Envelope.Payload {
        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).toString();
        }
    }
}
