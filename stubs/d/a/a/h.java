// Short name for retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory: a(scheduler) is createWithScheduler.
package d.a.a;

import io.reactivex.Scheduler;
import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class h {
    public static CallAdapter.Factory a(Scheduler scheduler) {
        return RxJava2CallAdapterFactory.createWithScheduler(scheduler);
    }
}
