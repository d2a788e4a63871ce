// Stand-in for the media renderer, ExoPlayer (not the real library): DefaultDataSourceFactory, opens file: and
// content: uris itself and hands every other uri to the base factory.
package com.google.android.exoplayer2.k;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class m implements f.a_2 {
    private final Context context;
    private final f.a_2 baseFactory;

    public m(Context context, k listener, f.a_2 baseFactory) {
        this.context = context.getApplicationContext();
        this.baseFactory = baseFactory;
    }

    @Override
    public InputStream a(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        } else if ("content".equals(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new FileNotFoundException("Could not open " + uri);
            }
            return in;
        }
        return baseFactory.a(uri);
    }
}
