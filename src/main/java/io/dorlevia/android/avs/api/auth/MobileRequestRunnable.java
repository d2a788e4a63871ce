/*
 * Maps a TokenListener outcome to the LoginCallback the same way DeviceRequestRunnable does. The
 * token is discarded on success, and errors pass through unchanged.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;

final public class MobileRequestRunnable implements TokenManager.TokenListener {

    final AuthManager authManager;
    final AuthManager.LoginCallback loginCallback;


    /**
     * loginCallback is used without a null check in both methods, so it must be non-null.
     */
    public MobileRequestRunnable(AuthManager authManager, AuthManager.LoginCallback loginCallback) {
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
        final String TAG = AuthManager.TAG;
        loginCallback.onError(exception);
    }
}
