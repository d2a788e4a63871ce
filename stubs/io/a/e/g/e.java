// Short name for io.reactivex.internal.schedulers.NewThreadScheduler (a final class): the new-thread scheduler, as an io.a.k over a new one.
package io.a.e.g;

import io.reactivex.internal.schedulers.NewThreadScheduler;

public final class e extends io.a.k {
    public e() {
        super(new NewThreadScheduler());
    }
}
