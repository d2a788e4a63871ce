/*
 * Applies a token response to local state and reports it. An unchanged access token is passed on
 * directly. A new one is stored with its refresh token and absolute expiry, installed in the API
 * client and the downchannel for the active endpoint, and then passed on. A null response or null
 * access token yields an AvsException saying a fresh login is needed, and stream errors are
 * wrapped in AvsException. Apart from that message, the logic matches AuthCodeTokenObserver.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.common.AvsException;

final public class RefreshTokenMapper extends io.reactivex.observers.DisposableObserver {

    final TokenManager tokenManager;
    final TokenManager.TokenListener listener;

    public RefreshTokenMapper(TokenManager tokenManager, TokenManager.TokenListener listener) {
        this.tokenManager = tokenManager;
        this.listener = listener;
    }

    @Override
    public final void onNext(Object fetched_token) {
        final AuthToken accessToken = (AuthToken) fetched_token;

        if (accessToken != null && accessToken.accessToken != null) {
            // The stored value is an empty string when nothing is saved, so any non-empty token
            // goes to the persist branch.
            if (tokenManager.getStoredToken().accessToken.equals(accessToken.accessToken)) {
                final String TAG = TokenManager.TAG;
                listener.onSuccess(accessToken);
            } else {
                final String TAG = TokenManager.TAG;
                // An empty token skips the write, so the previously stored values stay as they
                // were.
                if (!com.google.common.base.Strings.isNullOrEmpty(accessToken.accessToken)) {
                    // With expiresIn of 60 seconds, token_expires becomes the current time plus
                    // 60,000 ms.
                    tokenManager.preferences
                            .edit()
                            .putString("access_token", accessToken.accessToken)
                            .putString("refresh_token", accessToken.refreshToken)
                            .putLong("token_expires", System.currentTimeMillis() + (accessToken.expiresIn * 1000L))
                            .apply();
                }
                // Both connections are rebuilt before the listener is told, so its onSuccess sees
                // the new token already in use.
                tokenManager.apiClient.rebuildService(tokenManager.preferences
                        .getString("active-endpoint", ""), accessToken.accessToken);
                tokenManager.downchannelManager.reconfigure(tokenManager.preferences
                        .getString("active-endpoint", ""), accessToken.accessToken);
                listener.onSuccess(accessToken);
            }
        } else {
            final String TAG = TokenManager.TAG;
            listener.onError(new AvsException("Failed to get Refresh Token.  A fresh login is needed."));
        }
    }

    @Override
    public final void onError(Throwable exception) {
        final String TAG = TokenManager.TAG;
        listener.onError(new AvsException(exception));
    }

    @Override
    public final void onComplete() {
    }
}
