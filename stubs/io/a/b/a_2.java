// Short name for io.reactivex.disposables.CompositeDisposable (a final class): wraps one; a(d) is add, b() clear.
package io.a.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 {
    private final CompositeDisposable real = new CompositeDisposable();

    public boolean a(Disposable disposable) {
        return real.add(disposable);
    }

    public void b() {
        real.clear();
    }
}
