// Short name for okhttp3.MultipartBody: only its Part is used, as w.b_2.
package b;

import okhttp3.MultipartBody;

public final class w {

    // Short name for MultipartBody.Part (a final class): wraps one; a(name, body) is a form-data part with that name.
    public static final class b_2 {
        public final MultipartBody.Part real;

        public b_2(MultipartBody.Part real) {
            this.real = real;
        }

        public static b_2 a(String name, ab body) {
            return new b_2(MultipartBody.Part.createFormData(name, null, body.real));
        }
    }
}
