/*
 * Payload with one public token string set by the constructor; toString prints the full token by
 * name.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class TokenRequest implements Payload {
    public String token;

    public TokenRequest(final String token) {
        this.token = token;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
