/*
 * Maps a stop directive whose payload has no fields, so Gson ignores any keys in it by default,
 * and toString prints StopPayload{}.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import com.google.common.base.MoreObjects;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class StopDirective extends Envelope {
    public static final class StopPayload implements Payload {
        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .toString();
        }
    }
}
