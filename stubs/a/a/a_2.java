// Short name for dagger.internal.DoubleCheck: a(p) hands on to DoubleCheck.provider(p).
package a.a;

import dagger.internal.DoubleCheck;

public final class a_2 {
    private a_2() {
    }

    public static <T> javax.a.a_2<T> a(javax.inject.Provider<T> delegate) {
        javax.inject.Provider<T> cached = DoubleCheck.provider(delegate);
        return cached::get;
    }
}
