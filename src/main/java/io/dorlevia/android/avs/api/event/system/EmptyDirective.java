/*
 * Envelope subclass whose payload model has no fields; its toString prints only the class name
 * with empty braces.
 */
package io.dorlevia.android.avs.api.event.system;

import com.google.common.base.MoreObjects;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class EmptyDirective extends Envelope {
    public static final class EmptyPayload implements Envelope.Payload {

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).toString();
        }
    }
}
