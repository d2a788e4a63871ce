// Short name for io.reactivex.ObservableEmitter (the emitter h_2 gets): wraps one; b() isDisposed, a(v) onNext, a(e) onError, k_() onComplete.
package io.a;

import io.reactivex.ObservableEmitter;

public final class g_2<T> {
    private final ObservableEmitter<T> real;

    g_2(ObservableEmitter<T> real) {
        this.real = real;
    }

    public boolean b() {
        return real.isDisposed();
    }

    public void a(T value) {
        real.onNext(value);
    }

    public void a(Throwable error) {
        real.onError(error);
    }

    public void k_() {
        real.onComplete();
    }
}
