/*
 * Envelope variant whose payload carries a single token string under the JSON key token. Neither
 * class declares a constructor, so the inherited header and payload fields are set directly.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class TokenEnvelope extends Envelope {

    public static final class TokenPayload implements Payload {
        @SerializedName(value = "token")
        public String token;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", this.token)
                    .toString();
        }
    }

}
