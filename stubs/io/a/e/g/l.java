// Short name for io.reactivex.internal.schedulers.SingleScheduler (a final class): the single-thread scheduler, as an io.a.k over a new one.
package io.a.e.g;

import io.reactivex.internal.schedulers.SingleScheduler;

public final class l extends io.a.k {
    public l() {
        super(new SingleScheduler());
    }
}
