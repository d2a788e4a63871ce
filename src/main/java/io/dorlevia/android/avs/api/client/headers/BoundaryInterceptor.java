package io.dorlevia.android.avs.api.client.headers;

import b.aa;
import b.ac;
import b.u;

import java.io.IOException;

/**
 * Adds a "boundary" header carrying the configured string to every request passed through it.
 */
public final class BoundaryInterceptor implements u {

    private String boundary;
    public BoundaryInterceptor(String boundary) {
        this.boundary = boundary;
    }

    @Override
    public final ac a(u.a_2 chain) throws IOException {
        aa original = chain.a();

        aa request = original.c()
                .a("boundary", this.boundary)
                .a(original.a(), original.b())
                .a();

        return chain.a(request);
    }
}
