package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * clearBehavior is stored as given, without validation.
 */
public final class ClearQueue implements Payload {
    public String clearBehavior;

    public ClearQueue(final String clearBehavior) {
        this.clearBehavior = clearBehavior;
    }

    @Override
    public final String toString() {
        return c_2.a(this)
                .a("clearBehavior", clearBehavior)
                .toString();
    }
}
