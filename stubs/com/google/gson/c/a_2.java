// Short name for com.google.gson.stream.JsonReader: wraps the reader Gson hands in, each called member hands on to it.
package com.google.gson.c;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class a_2 {
    private final JsonReader reader;

    public a_2(JsonReader reader) {
        this.reader = reader;
    }

    /** beginObject */
    public void c() throws IOException {
        reader.beginObject();
    }

    /** endObject */
    public void d() throws IOException {
        reader.endObject();
    }

    /** hasNext */
    public boolean e() throws IOException {
        return reader.hasNext();
    }

    /** peek */
    public JsonToken f() throws IOException {
        return reader.peek();
    }

    /** nextName */
    public String h() throws IOException {
        return reader.nextName();
    }

    /** nextString */
    public String i() throws IOException {
        return reader.nextString();
    }

    /** nextBoolean */
    public boolean j() throws IOException {
        return reader.nextBoolean();
    }

    /** nextLong */
    public long m() throws IOException {
        return reader.nextLong();
    }

    /** skipValue */
    public void o() throws IOException {
        reader.skipValue();
    }
}
