// Short name for okhttp3.ResponseBody: wraps one; c() is source(), d() byteStream(), e() string().
package b;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class ad {
    private final ResponseBody real;

    public ad(ResponseBody real) {
        this.real = real;
    }

    public c.e c() {
        return new c.e(real.source());
    }

    public InputStream d() {
        return real.byteStream();
    }

    public String e() throws IOException {
        return real.string();
    }
}
