package io.dorlevia.android.avs.api.client.headers;

import b.aa;
import b.ac;
import b.u;

import java.io.IOException;

/**
 * Adds an "authorization" header to every request; token "abc" gives the value "Bearer abc".
 */
public final class AuthorizationInterceptor implements u {

    private String token;
    public AuthorizationInterceptor(String token) {
        this.token = token;
    }

    @Override
    public final ac a(u.a_2 chain) throws IOException {
        aa original = chain.a();

        // Append Authorization with Bearer prefix
        aa request = original.c()
                .a("authorization", String.format("Bearer %s", this.token))
                .a(original.a(), original.b())
                .a();

        return chain.a(request);
    }
}
