// Short name for io.reactivex.functions.Function: is one; apply hands on to a.
package io.a.d;

import io.reactivex.functions.Function;

public interface e<T, R> extends Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
