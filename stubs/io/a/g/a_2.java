// Short name for io.reactivex.plugins.RxJavaPlugins: the scheduler hooks (read from it when this class loads) and the calls that apply them.
package io.a.g;

import java.util.concurrent.Callable;

import io.a.k;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    public static volatile io.a.d.e c = of(RxJavaPlugins.getInitComputationSchedulerHandler());
    public static volatile io.a.d.e d = of(RxJavaPlugins.getInitSingleSchedulerHandler());
    public static volatile io.a.d.e e = of(RxJavaPlugins.getInitIoSchedulerHandler());
    public static volatile io.a.d.e f = of(RxJavaPlugins.getInitNewThreadSchedulerHandler());
    public static volatile io.a.d.e g = of(RxJavaPlugins.getIoSchedulerHandler());
    public static volatile io.a.d.e h = of(RxJavaPlugins.getNewThreadSchedulerHandler());

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static io.a.d.e of(Function hook) {
        return hook == null ? null : hook::apply;
    }

    // callRequireNonNull: the scheduler the Callable gives.
    public static k a(Callable<k> scheduler) {
        try {
            return ObjectHelper.requireNonNull(scheduler.call(), "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    // applyRequireNonNull: the scheduler the hook makes of the Callable.
    public static k a(io.a.d.e hook, Callable<k> scheduler) {
        return (k) ObjectHelper.requireNonNull(a(hook, (Object) scheduler), "Scheduler Callable result can't be null");
    }

    // apply: the hook applied to the value.
    @SuppressWarnings("unchecked")
    public static Object a(io.a.d.e hook, Object value) {
        try {
            return hook.a(value);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }
}
