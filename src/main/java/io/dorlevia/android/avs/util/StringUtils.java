package io.dorlevia.android.avs.util;

import java.util.Collection;
import java.util.Iterator;

/**
 * String utility methods
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Join collection into a comma delimited list
     *
     * @param list Collection to join
     * @return Comma delimited list of {@link String}
     */
    public static String join(Collection list) {
        // A null collection returns an empty string instead of throwing.
        if (list == null) {
            return "";
        } else {
            com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(",");
            Iterator iterator = list.iterator();
            return joiner.appendTo(new StringBuilder(), iterator).toString();
        }
    }
}
