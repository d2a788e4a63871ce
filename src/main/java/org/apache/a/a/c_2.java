/*
 * Defines a final checked exception that keeps its cause in field a. getCause returns that field,
 * and both printStackTrace overloads print this exception's trace followed, when a is set, by a
 * "Caused by:" line and the cause's full trace.
 */
package org.apache.a.a;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class c_2 extends Exception {
    private Throwable a;
    @Override
    public final Throwable getCause() {
        return a;
    }
    @Override
    public final void printStackTrace(PrintStream s) {
        super.printStackTrace(s);
        // When a is null only this exception's own trace is printed, with no "Caused by:" header.
        if (a != null) {
            s.println("Caused by:");
            a.printStackTrace(s);
        }
    }
    @Override
    public final void printStackTrace(PrintWriter w) {
        super.printStackTrace(w);
        if (a != null) {
            w.println("Caused by:");
            a.printStackTrace(w);
        }
    }
}
