package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * The token is stored as given, and toString passes it without masking.
 */
public final class TokenRequest implements Payload {
    public String token;

    public TokenRequest(final String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        return c_2.a(this)
                .a("token", token)
                .toString();
    }
}
