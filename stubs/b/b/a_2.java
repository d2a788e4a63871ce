// Short name for okhttp3.logging.HttpLoggingInterceptor (a final class): an Interceptor that hands on to one.
package b.b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class a_2 implements Interceptor {
    private final HttpLoggingInterceptor real = new HttpLoggingInterceptor();

    public a_2 a(a_3 level) {
        real.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return real.intercept(chain);
    }

    // Short name for HttpLoggingInterceptor.Level: the constant the files use, mapped by name.
    public enum a_3 {
        NONE
    }
}
