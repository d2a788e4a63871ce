// Short name for io.reactivex.observers.DisposableObserver: is one; onNext, onError, onComplete hand on to a_, a, j_.
package io.a.f;

import io.reactivex.observers.DisposableObserver;

public abstract class a_2<T> extends DisposableObserver<T> {
    public abstract void a_(T value);

    public abstract void a(Throwable error);

    public abstract void j_();

    @Override
    public final void onNext(T value) {
        a_(value);
    }

    @Override
    public final void onError(Throwable error) {
        a(error);
    }

    @Override
    public final void onComplete() {
        j_();
    }
}
