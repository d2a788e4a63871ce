// Short name for okhttp3.Headers (a final class; d.m.c() returns it): wraps one; a(name) is get(name).
package b;

import okhttp3.Headers;

public final class s {
    private final Headers real;

    public s(Headers real) {
        this.real = real;
    }

    public String a(String name) {
        return real.get(name);
    }
}
