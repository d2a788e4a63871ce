// Short name for okhttp3.Interceptor: is one; intercept hands the chain to a(u.a_2) and returns its response.
package b;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public interface u extends Interceptor {
    ac a(a_2 chain) throws IOException;

    @Override
    default Response intercept(Chain chain) throws IOException {
        return a(new a_2(chain)).real;
    }

    // Short name for Interceptor.Chain: wraps one; a() is request(), a(request) is proceed(request).
    final class a_2 {
        private final Chain real;

        a_2(Chain real) {
            this.real = real;
        }

        public aa a() {
            return new aa(real.request());
        }

        public ac a(aa request) throws IOException {
            return new ac(real.proceed(request.real));
        }
    }
}
