package io.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Static factory class providing the standard Schedulers.
 * 调度程序的工厂类.
 */
public final class Schedulers {

    /**
     * 单线程调度器.
     */
    static final Scheduler single;
    /**
     * 计算密集型调度器.
     */
    static final Scheduler computation;
    /**
     * io 密集型调度器.
     */
    static final Scheduler io;
    /**
     * 立即执行调度器.
     */
    static final Scheduler trampoline;
    /**
     * 新线程调度器.
     */
    static final Scheduler newThread;

    static {
        /** 初始化 single 调度器. */
        final Callable<Scheduler> s = new SingleCallable();
        // Each scheduler is set up the same way: its Callable goes through requireNonNull, then
        // callRequireNonNull is used when the matching RxJavaPlugins hook is null, and
        // applyRequireNonNull otherwise. Only trampoline skips this and comes straight from
        // TrampolineScheduler.instance().
        ObjectHelper.requireNonNull(s, "Scheduler Callable can't be null");
        final Function<? super Callable<Scheduler>, ? extends Scheduler> sf = RxJavaPlugins.getInitSingleSchedulerHandler();
        single = sf == null ? callRequireNonNull(s) : applyRequireNonNull(sf, s);
        /** 初始化 computation 调度器. */
        final Callable<Scheduler> c = new ComputationCallable();
        ObjectHelper.requireNonNull(c, "Scheduler Callable can't be null");
        final Function<? super Callable<Scheduler>, ? extends Scheduler> cf = RxJavaPlugins.getInitComputationSchedulerHandler();
        computation = cf == null ? callRequireNonNull(c) : applyRequireNonNull(cf, c);
        /** 初始化 io 调度器. */
        final Callable<Scheduler> i = new IoCallable();
        ObjectHelper.requireNonNull(i, "Scheduler Callable can't be null");
        final Function<? super Callable<Scheduler>, ? extends Scheduler> iif = RxJavaPlugins.getInitIoSchedulerHandler();
        io = iif == null ? callRequireNonNull(i) : applyRequireNonNull(iif, i);
        /** 初始化 trampoline 调度器. */
        trampoline = TrampolineScheduler.instance();
        /** 初始化 newThread 调度器. */
        final Callable<Scheduler> n = new NewThreadCallable();
        ObjectHelper.requireNonNull(n, "Scheduler Callable can't be null");
        final Function<? super Callable<Scheduler>, ? extends Scheduler> nf = RxJavaPlugins.getInitNewThreadSchedulerHandler();
        newThread = nf == null ? callRequireNonNull(n) : applyRequireNonNull(nf, n);
    }

    /**
     * 返回共享的 io 调度器, 若设置了钩子则返回钩子转换后的调度器.
     */
    public static Scheduler ioScheduler() {
        final Scheduler s = io;
        final Function<? super Scheduler, ? extends Scheduler> f = RxJavaPlugins.getIoSchedulerHandler();
        // The hook is copied into a local so the null check and the call see the same value.
        // When the io hook is null, the shared io instance is returned unchanged.
        return f == null ? s : apply(f, s);
    }

    /**
     * 返回共享的新线程调度器, 若设置了钩子则返回钩子转换后的调度器.
     */
    public static Scheduler newThreadScheduler() {
        final Scheduler s = newThread;
        final Function<? super Scheduler, ? extends Scheduler> f = RxJavaPlugins.getNewThreadSchedulerHandler();
        return f == null ? s : apply(f, s);
    }

    // RxJavaPlugins keeps these three steps to itself, so they are written out here.
    private static Scheduler callRequireNonNull(Callable<Scheduler> s) {
        try {
            return ObjectHelper.requireNonNull(s.call(), "Scheduler Callable result can't be null");
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    private static Scheduler applyRequireNonNull(Function<? super Callable<Scheduler>, ? extends Scheduler> f, Callable<Scheduler> s) {
        return ObjectHelper.requireNonNull(apply(f, s), "Scheduler Callable result can't be null");
    }

    private static <T, R> R apply(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            // Reading the holder's field first initialises the holder class. So the scheduler
            // object is built on the first call, not when Schedulers loads, and every later call
            // returns that same instance.
            return SingleHolder.instance;
        }
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    /**
     * 新线程 : 单例.
     */
    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    /**
     * io 密集型 : 单例.
     */
    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    /**
     * 计算密集型 : 单例.
     */
    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    /**
     * 单线程 : 单例.
     */
    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

}
