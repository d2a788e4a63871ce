// Short name for com.google.gson.TypeAdapter: a real TypeAdapter whose write/read hand on to a(writer, value) and a(reader).
package com.google.gson;

import com.google.gson.c.a_2;
import com.google.gson.c.c_2;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class u extends TypeAdapter<Object> {
    public abstract void a(c_2 out, Object value) throws IOException;

    public abstract Object a(a_2 in) throws IOException;

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        a(new c_2(out), value);
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        return a(new a_2(in));
    }
}
