// Short name for com.google.common.primitives.Ints: a(value) is checkedCast.
package com.google.a.c;

import com.google.common.primitives.Ints;

public final class a_2 {
    private a_2() {
    }

    public static int a(long value) {
        return Ints.checkedCast(value);
    }
}
