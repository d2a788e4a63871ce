/*
 * Adapts the untyped Listener to the typed AuthorizationCallback, casting each result to its
 * concrete type before forwarding it. TokenManager.fetchToken uses it for getToken results.
 */
package io.dorlevia.android.avs.api.auth;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

public class AuthorizationListener implements Listener {

    private static final String TAG = AuthorizationListener.class.getSimpleName();

    private AuthorizationCallback callback;

    public AuthorizationListener(AuthorizationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Object error) {
        // A payload that is not an AuthError throws ClassCastException here instead of reaching
        // the callback.
        AuthError authError = (AuthError) error;
        callback.onAuthorizeError(authError);
    }

    @Override
    public void onSuccess(Object success) {
        AuthorizeResult authorizeResult = (AuthorizeResult) success;
        callback.onAuthorizeSuccess(authorizeResult);
    }

    public interface AuthorizationCallback {
        void onAuthorizeError(AuthError authError);

        void onAuthorizeSuccess(AuthorizeResult authorizeResult);
    }
}
