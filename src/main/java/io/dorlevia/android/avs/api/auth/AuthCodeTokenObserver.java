/*
 * Exchanges an authorization-code result for a TokenListener call. onNext compares the returned
 * access token with the one held in preferences. An equal token is passed straight on. A new one
 * is persisted, installed in the API client and the downchannel for the active endpoint, and then
 * passed on. A null response or null access token, and any stream error, reach the listener's
 * onError wrapped in AvsException. onComplete does nothing, so each emitted item or error yields
 * one listener call.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.common.AvsException;

final class AuthCodeTokenObserver extends io.reactivex.observers.DisposableObserver {

    final TokenManager tokenManager;
    final TokenManager.TokenListener listener;

    AuthCodeTokenObserver(TokenManager tokenManager, TokenManager.TokenListener listener) {
        this.tokenManager = tokenManager;
        this.listener = listener;
    }

    @Override
    public final void onError(Throwable exception) {
        final String TAG = TokenManager.TAG;
        listener.onError(new AvsException(exception));
    }

    @Override
    public final void onNext(Object fetched_token) {
        // The cast assumes the stream emits AuthToken; any other item type throws
        // ClassCastException inside onNext.
        final AuthToken accessToken = (AuthToken) fetched_token;

        if (accessToken != null && accessToken.accessToken != null) {
            // getStoredToken returns an empty string when nothing is stored, so a first login with
            // a non-empty token never matches here and takes the persist branch.
            if (tokenManager.getStoredToken().accessToken.equals(accessToken.accessToken)) {
                final String TAG = TokenManager.TAG;
                listener.onSuccess(accessToken);
            } else {
                final String TAG = TokenManager.TAG;
                // An empty access token leaves the stored values untouched.
                if (!com.google.common.base.Strings.isNullOrEmpty(accessToken.accessToken)) {
                    // Expiry is stored as an absolute epoch time: with expiresIn of 3600 seconds
                    // the value is the current time plus 3,600,000 ms.
                    tokenManager.preferences
                            .edit()
                            .putString("access_token", accessToken.accessToken)
                            .putString("refresh_token", accessToken.refreshToken)
                            .putLong("token_expires", System.currentTimeMillis() + (accessToken.expiresIn * 1000L))
                            .apply();
                }
                // The client and the downchannel are rebuilt before the listener is told, so a
                // caller reacting to onSuccess already works with the new token. An unset endpoint
                // is passed as an empty string.
                tokenManager.apiClient.rebuildService(tokenManager.preferences
                        .getString("active-endpoint", ""), accessToken.accessToken);
                tokenManager.downchannelManager.reconfigure(tokenManager.preferences
                        .getString("active-endpoint", ""), accessToken.accessToken);
                listener.onSuccess(accessToken);
            }
        } else {
            final String TAG = TokenManager.TAG;
            listener.onError(new AvsException("Authorization was successful but WebView failed to return a token."));
        }
    }

    @Override
    public final void onComplete() {
    }
}
