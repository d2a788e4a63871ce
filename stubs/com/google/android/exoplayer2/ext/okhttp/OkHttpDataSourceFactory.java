// Stand-in for the media renderer, ExoPlayer (not the real library): OkHttpDataSourceFactory, opens http(s) uris
// with a GET through the OkHttp call factory the app hands it.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory callFactory;
    private final String userAgent;

    public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent, DefaultBandwidthMeter listener) {
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).header("User-Agent", userAgent).build();
        Response response = callFactory.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.close();
            // The library throws InvalidResponseCodeException here, an IOException subtype; this
            // stub throws a plain IOException.
            throw new IOException("Response code: " + response.code() + " for " + uri);
        }
        return response.body().byteStream();
    }
}
