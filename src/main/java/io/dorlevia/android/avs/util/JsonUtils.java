package io.dorlevia.android.avs.util;

import com.google.gson.n;
import com.google.gson.p;
import com.google.gson.s;

import java.io.StringReader;

/**
 * JSON utility methods
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Check if input {@link String} is valid JSON object
     *
     * @param input Input to check for valid JSON
     * @return true if input is a JSON object
     */
    public static boolean isJsonObject(String input) {
        try {
            new p();
            // Only a parse result of type n counts; any other result, or an s thrown while
            // parsing, gives false.
            if (p.a(new StringReader(input)) instanceof com.google.gson.JsonObject) {
                return true;
            }
        } catch (s e) {
            // Do nothing
        }

        return false;
    }
}
