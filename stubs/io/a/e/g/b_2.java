// Short name for io.reactivex.internal.schedulers.ComputationScheduler (a final class): the computation scheduler, as an io.a.k over a new one.
package io.a.e.g;

import io.reactivex.internal.schedulers.ComputationScheduler;

public final class b_2 extends io.a.k {
    public b_2() {
        super(new ComputationScheduler());
    }
}
