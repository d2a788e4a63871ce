// Short name for okhttp3.Cache (a final class): wraps one.
package b;

import java.io.File;

import okhttp3.Cache;

public final class c_2 {
    final Cache real;

    public c_2(File directory, long maxSize) {
        real = new Cache(directory, maxSize);
    }
}
