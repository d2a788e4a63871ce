package io.schedulers;

import io.a.e.b.b_2;
import io.a.e.g.l;
import io.a.e.g.m;
import io.a.g.a_2;
import io.a.k;

import java.util.concurrent.Callable;

/**
 * Static factory class providing the standard Schedulers.
 * 调度程序的工厂类.
 */
public final class Schedulers {

    /**
     * 单线程调度器.
     */
    static final k single;
    /**
     * 计算密集型调度器.
     */
    static final k computation;
    /**
     * io 密集型调度器.
     */
    static final k io;
    /**
     * 立即执行调度器.
     */
    static final k trampoline;
    /**
     * 新线程调度器.
     */
    static final k newThread;

    static {
        /** 初始化 single 调度器. */
        final Callable<k> s = new SingleCallable();
        // Each scheduler is set up the same way: its Callable goes through b_2.a, then the
        // one-argument a_2.a is used when the matching a_2 field is null, and the two-argument
        // form otherwise. Only trampoline skips this and comes straight from m.c().
        b_2.a(s, "Scheduler Callable can't be null");
        final io.a.d.e sf = a_2.d;
        single = sf == null ? a_2.a(s) : a_2.a(sf, s);
        /** 初始化 computation 调度器. */
        final Callable<k> c = new ComputationCallable();
        b_2.a(c, "Scheduler Callable can't be null");
        final io.a.d.e cf = a_2.c;
        computation = cf == null ? a_2.a(c) : a_2.a(cf, c);
        /** 初始化 io 调度器. */
        final Callable<k> i = new IoCallable();
        b_2.a(i, "Scheduler Callable can't be null");
        final io.a.d.e iif = a_2.e;
        io = iif == null ? a_2.a(i) : a_2.a(iif, i);
        /** 初始化 trampoline 调度器. */
        trampoline = m.c();
        /** 初始化 newThread 调度器. */
        final Callable<k> n = new NewThreadCallable();
        b_2.a(n, "Scheduler Callable can't be null");
        final io.a.d.e nf = a_2.f;
        newThread = nf == null ? a_2.a(n) : a_2.a(nf, n);
    }

    /**
     * 返回共享的 io 调度器, 若设置了钩子则返回钩子转换后的调度器.
     */
    public static k ioScheduler() {
        final k s = io;
        final io.a.d.e f = a_2.g;
        // The a_2 field is copied into a local so the null check and the call see the same value.
        // When a_2.g is null, the shared io instance is returned unchanged.
        return f == null ? s : (k) a_2.a(f, s);
    }

    /**
     * 返回共享的新线程调度器, 若设置了钩子则返回钩子转换后的调度器.
     */
    public static k newThreadScheduler() {
        final k s = newThread;
        final io.a.d.e f = a_2.h;
        return f == null ? s : (k) a_2.a(f, s);
    }

    static final class SingleCallable implements Callable<k> {
        @Override
        public k call() throws Exception {
            // Reading the holder's field first initialises the holder class. So the scheduler
            // object is built on the first call, not when Schedulers loads, and every later call
            // returns that same instance.
            return SingleHolder.instance;
        }
    }

    static final class ComputationCallable implements Callable<k> {
        @Override
        public k call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    static final class IoCallable implements Callable<k> {
        @Override
        public k call() throws Exception {
            return IoHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<k> {
        @Override
        public k call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    /**
     * 新线程 : 单例.
     */
    static final class NewThreadHolder {
        static final k instance = new io.a.e.g.e();
    }

    /**
     * io 密集型 : 单例.
     */
    static final class IoHolder {
        static final k instance = new io.a.e.g.d_2();
    }

    /**
     * 计算密集型 : 单例.
     */
    static final class ComputationHolder {
        static final k instance = new io.a.e.g.b_2();
    }

    /**
     * 单线程 : 单例.
     */
    static final class SingleHolder {
        static final k instance = new l();
    }

}
