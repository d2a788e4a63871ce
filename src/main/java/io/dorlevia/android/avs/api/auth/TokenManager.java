/*
 * Owns the token state kept in SharedPreferences and keeps the API client and the downchannel in
 * step with it. getStoredToken reads the three token keys. fetchToken asks for the current access
 * token for the scope and, when it differs from the stored one, stores it and rebuilds both
 * connections before reporting. clearTokens wipes the preferences and tears the connections down.
 * The observers in this package repeat the same store-and-rebuild steps for tokens from the
 * network.
 */
package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.Scope;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;

import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.client.DownchannelManager;
import io.dorlevia.android.avs.api.responses.AuthToken;

public class TokenManager {

    static final String TAG = TokenManager.class.getSimpleName();
    public final Context context;
    public final SharedPreferences preferences;
    public final AvsClient apiClient;
    final DownchannelManager downchannelManager;

    TokenManager(Application context, SharedPreferences preferences,
                 AvsClient client, DownchannelManager downchannelManager) {
        String.format("Injected %s", TAG);
        this.context = context;
        this.preferences = preferences;
        this.apiClient = client;
        this.downchannelManager = downchannelManager;
    }

    /**
     * Missing keys come back as empty strings and an expiry of 0, so the result is never null and
     * its accessToken can be compared with equals directly.
     */
    public final AuthToken getStoredToken() {
        final String access_token = preferences.getString("access_token", "");
        final String refresh_token = preferences.getString("refresh_token", "");
        final long expires_millis = preferences.getLong("token_expires", 0);

        return new AuthToken(access_token, refresh_token, "bearer", expires_millis);
    }

    public final void fetchToken(final TokenListener listener) {
        AuthorizationManager.getToken(context, new Scope[]{ScopeFactory.scopeNamed("alexa:all")},
                new AuthorizationListener(new AuthorizationListener.AuthorizationCallback() {
                    @Override
                    public void onAuthorizeSuccess(AuthorizeResult authorizeResult) {
                        // Only the access token is taken from the authorization result.
                        final AuthToken token = new AuthToken(authorizeResult.getAccessToken());

                        // An empty stored value matches only an empty returned token, so the first
                        // fetch after a clear always takes the store-and-rebuild branch.
                        if (getStoredToken().accessToken.equals(token.accessToken)) {
                            final String TAG = TokenManager.TAG;
                            listener.onSuccess(token);
                        } else {
                            final String TAG = TokenManager.TAG;
                            if (!com.google.common.base.Strings.isNullOrEmpty(token.accessToken)) {
                                // The expiry is absolute: with expiresIn of 3600 it is the current
                                // time plus 3,600,000 ms.
                                preferences
                                        .edit()
                                        .putString("access_token", token.accessToken)
                                        .putString("refresh_token", token.refreshToken)
                                        .putLong("token_expires", System.currentTimeMillis() + (token.expiresIn * 1000L))
                                        .apply();
                            }
                            // active-endpoint is read on each call, so a changed endpoint is
                            // picked up; an empty string is used when it is unset.
                            apiClient.rebuildService(preferences.getString("active-endpoint", ""), token.accessToken);
                            downchannelManager.reconfigure(preferences.getString("active-endpoint", ""), token.accessToken);
                            listener.onSuccess(token);
                        }
                    }

                    @Override
                    public void onAuthorizeError(AuthError authError) {
                        final String TAG = TokenManager.TAG;
                        // The AuthError goes to onError as the exception itself, without wrapping.
                        listener.onError(authError);
                    }
                }));
    }

    public final void clearTokens() {
        // clear removes every key in this preferences file, not just the token keys, including
        // active-endpoint, which the rebuild calls read.
        preferences.edit().clear().apply();
        // The client is rebuilt with a null endpoint and token, and the downchannel is closed
        // last.
        apiClient.rebuildService(null, null);
        downchannelManager.close();
    }

    /**
     * Shared result type for every token path in this package. onError receives AuthError directly
     * from the authorization calls, or AvsException from the stream observers.
     */
    public interface TokenListener {
        void onSuccess(AuthToken token);

        void onError(Exception exception);
    }
}
