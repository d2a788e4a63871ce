package io.dorlevia.android.avs.common;

/**
 * Error raised by the voice service client, with a message or the cause it wraps.
 */
public class AvsException extends Exception {

    public AvsException(String message) {
        super(message);
    }

    public AvsException(Throwable cause) {
        super(cause);
    }
}
