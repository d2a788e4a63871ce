// Short name for com.google.gson.JsonParseException.
package com.google.gson;

public class o extends JsonParseException {
    public o(String message) {
        super(message);
    }
}
