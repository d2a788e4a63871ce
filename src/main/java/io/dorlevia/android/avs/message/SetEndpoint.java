/*
 * Payload with one endpoint string, set by the constructor and public afterwards; toString prints
 * it by name.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class SetEndpoint implements Payload {
    public String endpoint;

    public SetEndpoint(final String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("endpoint", endpoint)
                .toString();
    }
}
