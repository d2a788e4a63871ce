// Short name for okhttp3.Response (a final class): wraps one (the files only pass it back from an interceptor).
package b;

import okhttp3.Response;

public final class ac {
    final Response real;

    ac(Response real) {
        this.real = real;
    }
}
