package io.dorlevia.android.avs.util;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * URL Utils
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Checks if the given {@link String} is a valid URL
     *
     * @param urlString Possible URL
     * @return true if the string represents a valid URL, otherwise false
     */
    public static boolean isValidUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            // The URL constructor accepts some strings that are not valid URIs, so toURI() adds a
            // stricter syntax check.
            url.toURI();
            return true;
        } catch (MalformedURLException e) {
            return false;
        } catch (URISyntaxException e) {
            return false;
        }
    }
}
