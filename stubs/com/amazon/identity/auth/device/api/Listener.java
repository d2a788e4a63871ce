// Stand-in for the Login with Amazon SDK (not the real SDK): a listener for one answer.
package com.amazon.identity.auth.device.api;

/**
 * Untyped here, while the SDK's Listener is generic in its success and error types.
 */
public interface Listener {
    void onSuccess(Object success);

    void onError(Object error);
}
