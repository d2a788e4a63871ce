// Short name for com.google.gson.stream.JsonToken (an enum): holds the real constant the files compare with.
package com.google.gson.c;

import com.google.gson.stream.JsonToken;

public final class b_2 {
    public static final JsonToken BEGIN_OBJECT = JsonToken.BEGIN_OBJECT;

    private b_2() {
    }
}
