/*
 * Handles a token-clearing result by wiping local tokens in both cases and then telling the
 * TokenListener. Success passes a new, empty AuthToken, and errors pass the AuthError unchanged.
 */
package io.dorlevia.android.avs.api.auth;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import io.dorlevia.android.avs.api.responses.AuthToken;

final public class ClearTokensListener implements Listener {

    final TokenManager tokenManager;
    final TokenManager.TokenListener listener;

    public ClearTokensListener(TokenManager tokenManager, TokenManager.TokenListener listener) {
        this.tokenManager = tokenManager;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object success) {
        final String TAG = TokenManager.TAG;
        // Tokens are cleared before the listener runs, so its callbacks see empty preferences and
        // a closed downchannel.
        tokenManager.clearTokens();
        listener.onSuccess(new AuthToken());
    }

    @Override
    public final void onError(Object error) {
        AuthError authError = (AuthError) error;
        final String TAG = TokenManager.TAG;
        // Clearing also happens on error, so a failed request still leaves no tokens stored
        // locally.
        tokenManager.clearTokens();
        listener.onError(authError);
    }
}
