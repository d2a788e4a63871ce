// Short name for com.google.gson.stream.JsonWriter: wraps the writer Gson hands in (the files call none of its members).
package com.google.gson.c;

import com.google.gson.stream.JsonWriter;

public final class c_2 {
    final JsonWriter writer;

    public c_2(JsonWriter writer) {
        this.writer = writer;
    }
}
