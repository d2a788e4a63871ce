// Short name for io.reactivex.functions.Consumer: is one; accept hands on to a.
package io.a.d;

import io.reactivex.functions.Consumer;

public interface d_2<T> extends Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
