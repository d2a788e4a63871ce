/*
 * Drives login through AuthorizationManager and reports the outcome to an optional LoginCallback.
 * Callers set requestContext, productType, productId, deviceSerialNumber and, for code grants,
 * codeChallenge, and then call startAuthorization. Results arrive through the
 * AuthorizeResultListener methods, and the success path depends on productType. A mobile product
 * fetches its access token through TokenManager. A companion app only stores the client id. An
 * Android device exchanges the authorization code plus the PKCE verifier for tokens. Construction
 * generates the verifier and posts the security-provider update to the main thread.
 */
package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ScopeFactory;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.security.Security;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.jce.provider.BouncyCastleProvider;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.component.AlertManager;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.util.PkceGenerator;

public class AuthManager
        implements com.google.android.gms.security.ProviderInstaller.ProviderInstallListener, AuthorizeCallback.AuthorizeResultListener {

    static final String TAG = AuthManager.class.getSimpleName();

    static {
        // Inserting BouncyCastle at position 1 makes it the first provider consulted for every
        // later JCA lookup in the process; this runs once, when the class is loaded.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * Holds the subscription of the code-for-token exchange so it can be disposed together with
     * everything else in this container.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;
    final Application application;
    private final SharedPreferences preferences;
    public final TokenManager tokenManager;
    public final AlertManager alertManager;
    public final EventBus eventBus;

    private AuthorizationMarker authorizeListener;
    public ProductType productType;
    public RequestContext requestContext;
    public String productId;
    public String deviceSerialNumber;
    /**
     * The token exchange in onAuthorizeSuccess sends this verifier, so codeChallenge must be
     * derived from it for the server to accept the authorization code.
     */
    public String codeVerifier;
    public String codeChallenge;

    /**
     * Optional: every call site checks it for null, so with no callback set the outcome is
     * dropped.
     */
    public LoginCallback loginCallback;

    AuthManager(Application application, io.reactivex.disposables.CompositeDisposable disposables, SharedPreferences preferences,
                TokenManager tokenManager, AlertManager alertManager, EventBus eventBus) {
        String.format("Injected %s", TAG);
        this.application = application;
        this.disposables = disposables;
        this.preferences = preferences;
        this.tokenManager = tokenManager;
        this.alertManager = alertManager;
        this.eventBus = eventBus;
        codeVerifier = PkceGenerator.generateCodeVerifier();
        // Posting defers the provider update to the main looper, so it runs after construction
        // returns, even when the instance is built on another thread.
        new Handler(Looper.getMainLooper()).post(AuthInitRunnable.create(this));
    }

    // The security provider is patched; no login outcome comes of it.
    @Override
    public final void onProviderInstalled() {
    }

    @Override
    public final void onAuthorizeCancel() {
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }

    @Override
    public final void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        // The failure code is only formatted and then dropped; login is not blocked by it.
        String.format("Security Provider failed to patch with code: %s", errorCode);
    }

    @Override
    public final void onAuthorizeError(AuthError authError) {
        if (loginCallback != null) {
            loginCallback.onError(authError);
        }
    }

    /**
     * Mobile products ask TokenManager for the token the SDK already holds, while code-grant
     * products receive an authorization code instead. A productType of HEADLESS_ANDROID_PRODUCT,
     * or null, matches no branch, so no callback fires.
     */
    @Override
    public final void onAuthorizeSuccess(AuthorizeResult authorizeResult) {
        if (productType == ProductType.MOBILE_PRODUCT) {
            tokenManager.fetchToken(new TokenManager.TokenListener() {
                @Override
                public void onSuccess(AuthToken token) {
                    final String TAG = AuthManager.TAG;
                    String.format("onAuthorizeSuccess got access_token: %s", token.accessToken);
                    final String TAG2 = AuthManager.TAG;

                    if (authorizeListener != null) {
                        AuthorizationMarker marker = authorizeListener;
                    }
                    if (loginCallback != null) {
                        loginCallback.onSuccess();
                    }
                }

                @Override
                public void onError(Exception exception) {
                    final String TAG = AuthManager.TAG;
                    if (loginCallback != null) {
                        loginCallback.onError(exception);
                    }
                }
            });
        } else if (productType == ProductType.COMPANION_APP) {
            final String auth_code = authorizeResult.getAuthorizationCode();
            final String redirect_uri = authorizeResult.getRedirectURI();
            final String client_id = authorizeResult.getClientId();

            // The client id is written asynchronously with apply. A companion app gets nothing
            // more on this path, so loginCallback is not called for it.
            preferences.edit().putString("client_id", client_id).apply();

            String.format("auth_code:%s\nredirect_uri:%s\nclient_id:%s", auth_code, redirect_uri, client_id);

        } else if (productType == ProductType.ANDROID_DEVICE) {
            final String auth_code = authorizeResult.getAuthorizationCode();
            final String redirect_uri = authorizeResult.getRedirectURI();
            final String client_id = authorizeResult.getClientId();

            preferences.edit().putString("client_id", client_id).apply();

            String.format("auth_code:%s\nredirect_uri:%s\nclient_id:%s", auth_code, redirect_uri, client_id);

            // Copies the field into a local so the request carries the verifier current at this
            // moment.
            final String codeVerifier = this.codeVerifier;
            TokenCallback tokenCallback = new TokenCallback() {
                @Override
                public void onSuccess() {
                    if (loginCallback != null) {
                        loginCallback.onSuccess();
                    }
                }

                @Override
                public void onError(Exception exception) {
                    if (loginCallback != null) {
                        loginCallback.onError(exception);
                    }
                }
            };
            // Exchanges the authorization code for an access token
            if (productType == ProductType.HEADLESS_ANDROID_PRODUCT
                    || productType == ProductType.ANDROID_DEVICE) {
                // The exchange runs on the io scheduler and delivers on the main thread.
                // AuthCodeTokenObserver stores and installs the new token, then
                // OAuth2TokenListener maps the result onto tokenCallback and from there onto
                // loginCallback. Adding the subscription to disposables lets clearing them cancel
                // an exchange still in flight.
                disposables.add(tokenManager.apiClient.service
                        .getAccessToken("authorization_code", auth_code, redirect_uri, client_id, codeVerifier)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new AuthCodeTokenObserver(tokenManager, new OAuth2TokenListener(this, tokenCallback))));
            }
        }
    }

    /**
     * Builds the scope data, productInstanceAttributes holding deviceSerialNumber plus productID,
     * and starts authorization with the grant type that matches productType. Mobile products
     * request an access token directly. Companion apps and Android devices request an
     * authorization code bound to codeChallenge.
     */
    public final void startAuthorization() {
        JSONObject alexa_all_scopeData = new JSONObject();
        JSONObject productInstanceAttributes =
                new JSONObject();

        // With literal keys and string values, put does not throw here, so the empty catch only
        // satisfies the checked exception. A null productId or serial number leaves that key out.
        try {
            productInstanceAttributes.put("deviceSerialNumber", deviceSerialNumber);
            alexa_all_scopeData.put(
                    "productInstanceAttributes", productInstanceAttributes);
            alexa_all_scopeData.put("productID", productId);
        } catch (JSONException ignored) {
        }

        // Without a requestContext, authorization cannot be started, so the login fails at once
        // through loginCallback.
        if (requestContext == null) {
            if (authorizeListener != null) {
                new AvsException("Login error");
            }
            if (loginCallback != null) {
                loginCallback.onError(new AvsException("Login error"));
            }
        } else if (productType == ProductType.MOBILE_PRODUCT) {
            AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                    .addScope(ScopeFactory.scopeNamed("alexa:all", alexa_all_scopeData))
                    .forGrantType(AuthorizeRequest.GrantType.ACCESS_TOKEN)
                    .shouldReturnUserData(false)
                    .build());
        } else if (productType == ProductType.COMPANION_APP
                || productType == ProductType.ANDROID_DEVICE) {
            AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                    .addScope(ScopeFactory.scopeNamed("alexa:all", alexa_all_scopeData))
                    .forGrantType(AuthorizeRequest.GrantType.AUTHORIZATION_CODE)
                    .withProofKeyParameters(codeChallenge, PkceGenerator.getCodeChallengeMethod())
                    .build());
        }
    }

    public interface AuthorizationMarker {
    }

    /**
     * Final login outcome of startAuthorization; onCancel fires only when the authorization is
     * cancelled.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError(Exception exception);

        void onCancel();
    }

    /**
     * Outcome of a logout; LogoutListener calls onSuccess only after alerts and tokens are
     * cleared.
     */
    public interface AuthCallback {
        void onSuccess();

        void onError(Exception exception);
    }

    /**
     * Result of the code-for-token exchange without the token itself, which is already stored by
     * then; OAuth2TokenListener drives it.
     */
    public interface TokenCallback {
        void onSuccess();

        void onError(Exception exception);
    }
}
