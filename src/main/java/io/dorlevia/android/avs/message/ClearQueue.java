/*
 * Payload with one clear-behavior string, set by the constructor and public afterwards; toString
 * prints it by name for logs.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class ClearQueue implements Payload {
    public String clearBehavior;

    public ClearQueue(final String clearBehavior) {
        this.clearBehavior = clearBehavior;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("clearBehavior", clearBehavior)
                .toString();
    }
}
