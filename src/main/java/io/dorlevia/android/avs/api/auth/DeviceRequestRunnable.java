/*
 * Turns a TokenListener result into a LoginCallback result and drops the token. Success maps to
 * onSuccess, and errors pass through unchanged.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;

final public class DeviceRequestRunnable implements TokenManager.TokenListener {

    final AuthManager authManager;
    final AuthManager.LoginCallback loginCallback;


    /**
     * loginCallback is called without a null check in both methods, unlike in AuthManager, so it
     * must not be null.
     */
    public DeviceRequestRunnable(AuthManager authManager, AuthManager.LoginCallback loginCallback) {
        this.authManager = authManager;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(AuthToken token) {
        final String TAG = AuthManager.TAG;
        String.format("checkLoggedIn got access_token: %s", token.accessToken);
        loginCallback.onSuccess();
    }

    @Override
    public void onError(Exception exception) {
        loginCallback.onError(exception);
    }
}
