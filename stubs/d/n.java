// Short name for retrofit2.Retrofit (a final class): wraps one; a(service) is create; n.a_2 wraps its Builder.
package d;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class n {
    private final Retrofit real;

    n(Retrofit real) {
        this.real = real;
    }

    public <S> S a(Class<S> service) {
        return real.create(service);
    }

    // Short name for Retrofit.Builder: hands each called member on to it; a() is build.
    public static final class a_2 {
        private final Retrofit.Builder real = new Retrofit.Builder();

        public a_2 a(String baseUrl) {
            real.baseUrl(baseUrl);
            return this;
        }

        public a_2 a(Converter.Factory factory) {
            real.addConverterFactory(factory);
            return this;
        }

        public a_2 a(CallAdapter.Factory factory) {
            real.addCallAdapterFactory(factory);
            return this;
        }

        public a_2 a(OkHttpClient client) {
            real.client(client);
            return this;
        }

        public n a() {
            return new n(real.build());
        }
    }
}
