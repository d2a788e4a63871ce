package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * endpoint is stored as given, without validation.
 */
public final class SetEndpoint implements Payload {
    public String endpoint;

    public SetEndpoint(final String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final String toString() {
        return c_2.a(this)
                .a("endpoint", endpoint)
                .toString();
    }
}
