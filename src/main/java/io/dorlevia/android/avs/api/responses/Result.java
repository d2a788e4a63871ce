/*
 * Outcome of one event call handed to listeners: a successful Result holds the Retrofit response,
 * a failed one holds the throwable, and the other field stays null.
 */
package io.dorlevia.android.avs.api.responses;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class Result {
    public boolean success;
    public Response<ResponseBody> response;
    public Throwable throwable;

    /**
     * success is true even when response is null or has a non-success status; EventSender checks
     * isSuccessful before choosing this constructor.
     */
    public Result(Response<ResponseBody> response) {
        super();
        this.success = true;
        this.response = response;
    }

    public Result(Throwable throwable) {
        super();
        this.success = false;
        this.throwable = throwable;
    }

    @Override
    public final String toString() {
        // Null-safe: it shows response.message() and the throwable's message, or null for each.
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("success", this.success)
                .add("response", this.response != null ? this.response.message() : null)
                .add("throwable", this.throwable != null ? this.throwable.getMessage() : null)
                .toString();
    }
}
