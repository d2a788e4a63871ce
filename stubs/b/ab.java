// Short name for okhttp3.RequestBody: wraps one; a(type, content) is RequestBody.create.
package b;

import okhttp3.RequestBody;

public final class ab {
    public final RequestBody real;

    public ab(RequestBody real) {
        this.real = real;
    }

    public static ab a(v contentType, String content) {
        return new ab(RequestBody.create(contentType.real, content));
    }
}
