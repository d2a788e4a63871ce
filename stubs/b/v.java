// Short name for okhttp3.MediaType (a final class): wraps one; a(string) is MediaType.parse.
package b;

import okhttp3.MediaType;

public final class v {
    final MediaType real;

    v(MediaType real) {
        this.real = real;
    }

    public static v a(String string) {
        return new v(MediaType.parse(string));
    }
}
