/*
 * Declares an interface whose sole member is a_3, an empty IOException subclass.
 */
package org.apache.a.a;

import java.io.IOException;

public interface a_2 {
    final class a_3 extends IOException {

    }
}
