/*
 * Envelope subclass whose payload carries a single endpoint string from the JSON key endpoint;
 * nothing here validates or applies it, and a missing key leaves it null.
 */
package io.dorlevia.android.avs.api.event.system;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class SetEndpoint extends Envelope {

    public static final class SetEndpointPayload implements Envelope.Payload {

        @SerializedName("endpoint")
        public String endpoint;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("endpoint", endpoint).toString();
        }
    }
}
