package io.dorlevia.android.avs.event;

import com.google.a.a.c_2;

/**
 * Error text for AvsController, delivered on the main thread; message may be null.
 */
public class AvsErrorEvent {

    public String message;

    public AvsErrorEvent(String msg) {
        message = msg;
    }

    @Override
    public String toString() {
        return c_2.a(this)
                .a("message", message)
                .toString();
    }
}
