/*
 * Completes a logout once the token step succeeds. It removes all alerts, clears the stored tokens
 * and connections, posts StopAvsServiceEvent, and only then tells the AuthCallback. On error none
 * of this cleanup runs, and the error is passed on as is.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.event.StopAvsServiceEvent;

public final class LogoutListener implements TokenManager.TokenListener {

    final AuthManager authManager;
    final AuthManager.AuthCallback authCallback;

    public LogoutListener(AuthManager authManager, AuthManager.AuthCallback logoutCallback) {
        this.authManager = authManager;
        this.authCallback = logoutCallback;
    }

    @Override
    public void onSuccess(AuthToken token) {
        final String TAG = AuthManager.TAG;
        // Local cleanup comes ahead of the callback, so the caller sees success only after alerts
        // and tokens are gone.
        authManager.alertManager.alertStore.deleteAllAlerts();
        authManager.tokenManager.clearTokens();
        authManager.eventBus.post(new StopAvsServiceEvent());
        authCallback.onSuccess();
    }

    @Override
    public void onError(Exception exception) {
        final String TAG = AuthManager.TAG;
        authCallback.onError(exception);
    }
}
