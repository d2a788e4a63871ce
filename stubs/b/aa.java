// Short name for okhttp3.Request (a final class): wraps one; aa.a_2 wraps its Builder.
package b;

import okhttp3.Request;
import okhttp3.RequestBody;

public final class aa {
    final Request real;

    aa(Request real) {
        this.real = real;
    }

    public String a() {
        return real.method();
    }

    public ab b() {
        RequestBody body = real.body();
        return body == null ? null : new ab(body);
    }

    public a_2 c() {
        return new a_2(real.newBuilder());
    }

    // Short name for Request.Builder: a(name, value) is header, a(method, body) is method, a() is build.
    public static final class a_2 {
        private final Request.Builder real;

        a_2(Request.Builder real) {
            this.real = real;
        }

        public a_2 a(String name, String value) {
            real.header(name, value);
            return this;
        }

        public a_2 a(String method, ab body) {
            real.method(method, body == null ? null : body.real);
            return this;
        }

        public aa a() {
            return new aa(real.build());
        }
    }
}
