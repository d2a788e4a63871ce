/*
 * OkHttp interceptor that copies each request it intercepts, sets its authorization header to
 * Bearer plus the token given at construction, and forwards the copy down the chain.
 */
package io.dorlevia.android.avs.api.client.headers;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

public final class AuthorizationInterceptor implements Interceptor {

    /**
     * Fixed for the interceptor's lifetime; a null token is formatted as the text Bearer null.
     */
    private String token;
    public AuthorizationInterceptor(String token) {
        this.token = token;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // Append Authorization with Bearer prefix
        Request request = original.newBuilder()
                .header("authorization", String.format("Bearer %s", this.token))
                .method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }
}
