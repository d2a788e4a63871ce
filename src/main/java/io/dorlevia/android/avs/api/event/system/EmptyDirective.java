package io.dorlevia.android.avs.api.event.system;

import com.google.a.a.c_2;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class EmptyDirective extends Envelope {
    /**
     * This payload has no fields, so Gson ignores whatever keys the payload JSON carries.
     */
    public static final class EmptyPayload implements Envelope.Payload {

        @Override
        public final String toString() {
            return c_2.a(this).toString();
        }
    }
}
