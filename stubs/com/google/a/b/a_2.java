// Short name for com.google.common.io.ByteStreams: a(in) is toByteArray.
package com.google.a.b;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(InputStream in) throws IOException {
        return ByteStreams.toByteArray(in);
    }
}
