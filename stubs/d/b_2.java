// Short name for retrofit2.Call: wraps a Call for a ResponseBody; a(callback) is enqueue, with the wrapped call and response.
package d;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class b_2<T> {
    private final Call<ResponseBody> real;

    public b_2(Call<ResponseBody> real) {
        this.real = real;
    }

    public void a(d_2<T> callback) {
        real.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                callback.a(b_2.this, new m<>(response));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.a(b_2.this, t);
            }
        });
    }
}
