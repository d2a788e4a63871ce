// Short name for com.google.gson.JsonObject, which is final: JsonUtils only imports it and tests against the real JsonObject.
package com.google.gson;

public final class n {
    private n() {
    }
}
