/*
 * Rx observer that turns each value from an inactivity report stream into a Result for its
 * listener: a successful HTTP response becomes a successful Result, a non-success one a failed
 * Result carrying the error body text, and a stream error a failed Result with that throwable.
 * Completion reports nothing.
 */
package io.dorlevia.android.avs.api.events2;

import retrofit2.Response;

import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;

import java.io.IOException;

public final class InactivityReportObserver extends io.reactivex.observers.DisposableObserver {
    final InactivityReporter reporter;
    final InactivityReporter.ResultListener listener;

    public InactivityReportObserver(final InactivityReporter reporter, final InactivityReporter.ResultListener listener) {
        super();
        this.reporter = reporter;
        this.listener = listener;
    }

    @Override
    public final void onError(Throwable t) {
        listener.onResult(new Result(t));
    }

    @Override
    public final void onComplete() {}

    @Override
    public final void onNext(Object o) {
        // Values must be Response objects; anything else fails this cast with ClassCastException.
        Response response = (Response) o;
        if (!response.isSuccessful()) {
            String error = "error";
            // If reading the error body throws IOException, the message stays error.
            try { error = response.errorBody().string(); } catch (IOException e) { }
            listener.onResult(new Result(new AvsException(error)));
        } else {
            listener.onResult(new Result(response));
        }
    }
}
