/*
 * Bridges the result of AuthCodeTokenObserver to AuthManager's TokenCallback. Success drops the
 * token, since it is already stored and installed by then.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.common.AvsException;

final class OAuth2TokenListener implements TokenManager.TokenListener {

    final AuthManager authManager;
    final AuthManager.TokenCallback tokenCallback;

    OAuth2TokenListener(AuthManager authManager, AuthManager.TokenCallback tokenCallback) {
        this.authManager = authManager;
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onSuccess(AuthToken token) {
        final String TAG = AuthManager.TAG;
        String.format("getOAuth2Token got access_token: %s", token.accessToken);
        tokenCallback.onSuccess();
    }

    @Override
    public void onError(Exception exception) {
        final String TAG = AuthManager.TAG;
        // Any error is replaced by a fixed AvsException, so the original cause does not reach
        // tokenCallback.
        tokenCallback.onError(new AvsException("Failed to get access token"));
    }
}
