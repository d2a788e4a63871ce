// Short name for retrofit2.Response (a final class): wraps a Response with a ResponseBody body and hands each called member on.
package d;

import b.ad;
import b.s;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class m<T> {
    private final Response<ResponseBody> real;

    public m(Response<ResponseBody> real) {
        this.real = real;
    }

    public int a() {
        return real.code();
    }

    public String b() {
        return real.message();
    }

    public s c() {
        return new s(real.headers());
    }

    public boolean d() {
        return real.isSuccessful();
    }

    // The body as b.ad (the files use m<ad> only).
    @SuppressWarnings("unchecked")
    public T e() {
        ResponseBody body = real.body();
        return body == null ? null : (T) new ad(body);
    }

    public ad f() {
        ResponseBody body = real.errorBody();
        return body == null ? null : new ad(body);
    }
}
