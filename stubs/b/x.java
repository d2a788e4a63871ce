// Short name for okhttp3.OkHttpClient: is one (new x() is a default client); x.a_2 wraps its Builder.
package b;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class x extends OkHttpClient {

    // Short name for OkHttpClient.Builder: hands each called member on to it.
    public static final class a_2 {
        private final OkHttpClient.Builder real = new OkHttpClient.Builder();

        public a_2 a(List<y> protocols) {
            List<Protocol> list = new ArrayList<>();
            for (y protocol : protocols) {
                list.add(Protocol.valueOf(protocol.name()));
            }
            real.protocols(list);
            return this;
        }

        public a_2 a(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            real.sslSocketFactory(socketFactory, trustManager);
            return this;
        }

        public a_2 b(List<k> specs) {
            List<ConnectionSpec> list = new ArrayList<>();
            for (k spec : specs) {
                list.add(spec.real);
            }
            real.connectionSpecs(list);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            real.readTimeout(timeout, unit);
            return this;
        }

        public a_2 a(long timeout, TimeUnit unit) {
            real.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 c(long interval, TimeUnit unit) {
            real.pingInterval(interval, unit);
            return this;
        }

        public a_2 a(c_2 cache) {
            real.cache(cache.real);
            return this;
        }

        public List<Interceptor> a() {
            return real.interceptors();
        }

        public a_2 a(Interceptor interceptor) {
            real.addInterceptor(interceptor);
            return this;
        }

        public OkHttpClient b() {
            return real.build();
        }
    }
}
