package io.dorlevia.android.avs.api.responses;

import b.ad;

import d.m;

/**
 * A success holds a response and a failure holds a throwable; the other field stays null.
 */
public final class Result {
    public boolean success;
    public m<ad> response;
    public Throwable throwable;

    public Result(m<ad> response) {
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
        // Null-safe: it shows response.b() and the throwable's message, or null for each.
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("success", this.success)
                .add("response", this.response != null ? this.response.b() : null)
                .add("throwable", this.throwable != null ? this.throwable.getMessage() : null)
                .toString();
    }
}
