/*
 * Reuses the shared envelope header and adds AlertPayload, whose token, type and scheduledTime
 * strings map to the same-named JSON keys. Neither class declares a constructor, so the public
 * fields are assigned directly.
 */
package io.dorlevia.android.avs.api.events;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class AlertEnvelope extends Envelope {

    public static final class AlertPayload implements Payload {
        @SerializedName(value = "token")
        public String token;
        @SerializedName(value = "type")
        public String type;
        /**
         * Kept as a raw string; no date parsing or checking happens here.
         */
        @SerializedName(value = "scheduledTime")
        public String scheduledTime;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("token", this.token)
                    .add("type", this.type)
                    .add("scheduledTime", this.scheduledTime)
                    .toString();
        }
    }

}
