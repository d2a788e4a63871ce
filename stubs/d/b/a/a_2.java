// Short name for retrofit2.converter.gson.GsonConverterFactory: a(gson) is create(gson).
package d.b.a;

import com.google.gson.Gson;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {
    public static Converter.Factory a(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
