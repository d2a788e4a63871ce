// Short name for io.reactivex.Observable: an Observable over a source; the called factories and operators hand on to the real ones.
package io.a;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public final class f_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    // Wraps any real Observable, e.g. one Retrofit returns: observable.to(f_2::new).
    public f_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <V> f_2<V> a(V value) {
        return new f_2<>(Observable.just(value));
    }

    public static <V> f_2<V> a(h_2<V> onSubscribe) {
        return new f_2<>(Observable.create(onSubscribe));
    }

    public static f_2<Long> a(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        return new f_2<>(Observable.interval(initialDelay, period, unit, scheduler));
    }

    public final f_2<T> b(Scheduler scheduler) {
        return new f_2<>(subscribeOn(scheduler));
    }

    public final f_2<T> a(Scheduler scheduler) {
        return new f_2<>(observeOn(scheduler));
    }

    public final <R> f_2<R> b(io.a.d.e<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new f_2<>(flatMap(mapper));
    }

    public final <R> f_2<R> c(io.a.d.e<? super T, ? extends R> mapper) {
        return new f_2<>(map(mapper));
    }

    public final f_2<T> a(io.a.d.d_2<? super T> onNext) {
        return new f_2<>(doOnNext(onNext));
    }

    public final void a(Observer<? super T> observer) {
        subscribe(observer);
    }

    public final <E extends Observer<? super T>> E c(E observer) {
        return subscribeWith(observer);
    }

    public final Disposable b() {
        return subscribe();
    }
}
