// Short name for com.google.common.base.Strings: a(s) is isNullOrEmpty.
package com.google.a.a;

import com.google.common.base.Strings;

public final class e {
    private e() {
    }

    public static boolean a(String string) {
        return Strings.isNullOrEmpty(string);
    }
}
