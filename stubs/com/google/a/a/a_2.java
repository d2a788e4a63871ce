// Short name for com.google.common.base.Charsets: c is UTF_8.
package com.google.a.a;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

public final class a_2 {
    public static final Charset c = Charsets.UTF_8;

    private a_2() {
    }
}
