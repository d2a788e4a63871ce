package io.dorlevia.android.avs.api.event.system;

import com.google.a.a.c_2;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class SetEndpoint extends Envelope {

    public static final class SetEndpointPayload implements Envelope.Payload {

        /**
         * Gson fills this from the endpoint key; it stays null if the directive omits that key.
         */
        @SerializedName("endpoint")
        public String endpoint;

        @Override
        public final String toString() {
            return c_2.a(this).a("endpoint", endpoint).toString();
        }
    }
}
