package io.dorlevia.android.avs.event;

import com.google.a.a.c_2;

import io.dorlevia.android.avs.common.Directive;

/**
 * Pairs a state with a message; the index delivers it to AvsController on the main thread.
 */
public class AvsEvent {

    public Directive state;
    public String message;

    public AvsEvent(Directive state, String msg) {
        this.state = state;
        message = msg;
    }

    @Override
    public String toString() {
        return c_2.a(this)
                .a("state", state)
                .a("message", message)
                .toString();
    }
}
