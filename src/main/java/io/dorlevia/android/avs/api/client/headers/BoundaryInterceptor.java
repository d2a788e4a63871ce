/*
 * OkHttp interceptor that copies each request it sees, sets a boundary header to the value given
 * at construction, replacing any earlier one, and forwards the copy.
 */
package io.dorlevia.android.avs.api.client.headers;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public final class BoundaryInterceptor implements Interceptor {

    private String boundary;
    public BoundaryInterceptor(String boundary) {
        this.boundary = boundary;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // OkHttp rejects a null header value, so a null boundary fails here.
        Request request = original.newBuilder()
                .header("boundary", this.boundary)
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }
}
