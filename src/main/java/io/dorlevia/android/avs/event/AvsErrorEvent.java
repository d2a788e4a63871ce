/*
 * Bus event carrying an error message; AvsController receives it on the main thread, and toString
 * prints the message.
 */
package io.dorlevia.android.avs.event;

import com.google.common.base.MoreObjects;

public class AvsErrorEvent {

    public String message;

    public AvsErrorEvent(String msg) {
        message = msg;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("message", message)
                .toString();
    }
}
