// Short name for io.reactivex.internal.schedulers.IoScheduler (a final class): the io scheduler, as an io.a.k over a new one.
package io.a.e.g;

import io.reactivex.internal.schedulers.IoScheduler;

public final class d_2 extends io.a.k {
    public d_2() {
        super(new IoScheduler());
    }
}
