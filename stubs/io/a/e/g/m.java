// Short name for io.reactivex.internal.schedulers.TrampolineScheduler (a final class): c() is instance(), as an io.a.k.
package io.a.e.g;

import io.reactivex.internal.schedulers.TrampolineScheduler;

public final class m extends io.a.k {
    private m() {
        super(TrampolineScheduler.instance());
    }

    public static io.a.k c() {
        return new m();
    }
}
