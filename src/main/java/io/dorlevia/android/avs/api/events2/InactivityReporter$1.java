package io.dorlevia.android.avs.api.events2;

import d.m;

import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;

import java.io.IOException;

/**
 * Forwards one send's outcome to the listener, with the same success and failure mapping as
 * EventSender's inline observer.
 */
public final class InactivityReporter$1 extends io.a.f.a_2 {
    final InactivityReporter reporter;
    final InactivityReporter.Listener2 listener;

    public InactivityReporter$1(final InactivityReporter reporter, final InactivityReporter.Listener2 listener) {
        super();
        this.reporter = reporter;
        this.listener = listener;
    }

    @Override
    public final void a(Throwable t) {
        listener.onResult(new Result(t));
    }

    @Override
    public final void j_() {}

    @Override
    public final void a_(Object o) {
        // Values must be m responses; anything else fails this cast with ClassCastException.
        m response = (m) o;
        if (!response.d()) {
            String error = "error";
            try { error = response.f().e(); } catch (IOException e) { }
            listener.onResult(new Result(new AvsException(error)));
        } else {
            listener.onResult(new Result(response));
        }
    }
}
