package io.dorlevia.android.avs.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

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
            // Only a parse result of type JsonObject counts; any other result, or a
            // JsonSyntaxException thrown while parsing, gives false.
            if (JsonParser.parseReader(new StringReader(input)) instanceof JsonObject) {
                return true;
            }
        } catch (JsonSyntaxException e) {
            // Do nothing
        }

        return false;
    }
}
