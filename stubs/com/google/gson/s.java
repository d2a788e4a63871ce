// Short name for com.google.gson.JsonSyntaxException (final, so this extends its parent JsonParseException and carries the real one as cause).
package com.google.gson;

public class s extends JsonParseException {
    public s(JsonSyntaxException cause) {
        super(cause.getMessage(), cause);
    }
}
