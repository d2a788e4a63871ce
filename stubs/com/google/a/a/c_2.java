// Short name for com.google.common.base.MoreObjects: a(self) is toStringHelper; its helper's a(name, value) is add.
package com.google.a.a;

import com.google.common.base.MoreObjects;

public final class c_2 {
    private c_2() {
    }

    public static a_2 a(Object self) {
        return new a_2(MoreObjects.toStringHelper(self));
    }

    /** Short name for MoreObjects.ToStringHelper (final): wraps it. */
    public static final class a_2 {
        private final MoreObjects.ToStringHelper helper;

        a_2(MoreObjects.ToStringHelper helper) {
            this.helper = helper;
        }

        public a_2 a(String name, Object value) {
            helper.add(name, value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
