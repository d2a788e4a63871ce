package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * Has no fields, so toString lists none.
 */
public final class ResumeCommand implements Payload {

    @Override
    public final String toString() {
        return c_2.a(this).toString();
    }
}
