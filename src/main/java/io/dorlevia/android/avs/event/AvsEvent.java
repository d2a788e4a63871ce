/*
 * Bus event pairing a Directive state with a message; AvsController handles it on the main thread,
 * and toString renders both fields through Guava's MoreObjects helper.
 */
package io.dorlevia.android.avs.event;

import com.google.common.base.MoreObjects;

import io.dorlevia.android.avs.common.Directive;

public class AvsEvent {

    public Directive state;
    public String message;

    public AvsEvent(Directive state, String msg) {
        this.state = state;
        message = msg;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("state", state)
                .add("message", message)
                .toString();
    }
}
