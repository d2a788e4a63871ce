// Short name for okio.BufferedSource: wraps one; c() is exhausted(), o() readUtf8Line().
package c;

import java.io.IOException;

import okio.BufferedSource;

public final class e {
    private final BufferedSource real;

    public e(BufferedSource real) {
        this.real = real;
    }

    public boolean c() throws IOException {
        return real.exhausted();
    }

    public String o() throws IOException {
        return real.readUtf8Line();
    }

    public void close() throws IOException {
        real.close();
    }
}
