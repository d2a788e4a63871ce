// Short name for com.google.common.base.Joiner: new b_2(sep) is Joiner.on(sep), a(builder, parts) is appendTo.
package com.google.a.a;

import com.google.common.base.Joiner;

import java.util.Iterator;

public final class b_2 {
    private final Joiner joiner;

    public b_2(String separator) {
        this.joiner = Joiner.on(separator);
    }

    public StringBuilder a(StringBuilder builder, Iterator<?> parts) {
        return joiner.appendTo(builder, parts);
    }
}
