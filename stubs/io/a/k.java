// Short name for io.reactivex.Scheduler: a Scheduler that hands its workers on to the real scheduler it wraps.
package io.a;

import io.reactivex.Scheduler;

public class k extends Scheduler {
    private final Scheduler real;

    protected k(Scheduler real) {
        this.real = real;
    }

    @Override
    public Worker createWorker() {
        return real.createWorker();
    }
}
