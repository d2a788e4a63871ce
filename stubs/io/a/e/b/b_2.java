// Short name for io.reactivex.internal.functions.ObjectHelper: a(object, message) is requireNonNull.
package io.a.e.b;

import io.reactivex.internal.functions.ObjectHelper;

public final class b_2 {
    public static <T> T a(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
