/*
 * Nests a_2, an IOException whose getCause returns its own c_2 field instead of the inherited
 * cause.
 */
package org.apache.a.a;

import java.io.IOException;

public abstract class b_2 {
    public static final class a_2 extends IOException {
        private c_2 a;
        @Override
        public final Throwable getCause() {
            return a;
        }
    }
}
