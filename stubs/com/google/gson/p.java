// Short name for com.google.gson.JsonParser (final): a(reader) hands on to JsonParser.parseReader, rethrowing its JsonSyntaxException as s.
package com.google.gson;

import java.io.Reader;

public final class p {
    public p() {
    }

    public static JsonElement a(Reader reader) {
        try {
            return JsonParser.parseReader(reader);
        } catch (JsonSyntaxException e) {
            throw new s(e);
        }
    }
}
