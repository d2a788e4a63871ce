// Short name for io.reactivex.ObservableOnSubscribe: is one; subscribe hands the emitter, wrapped as g_2, to a.
package io.a;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public interface h_2<T> extends ObservableOnSubscribe<T> {
    void a(g_2<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        a(new g_2<>(emitter));
    }
}
