// Stand-in for the Login with Amazon SDK (not the real SDK): a sign-in service that answers
// through the listeners the app registers, on the main looper. A run chooses the outcome of the
// next authorize/signOut calls with `outcome` (read when called); a success signs in and issues a
// fresh random token or authorization code; getToken answers the token while signed in.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.util.UUID;

public final class AuthorizationManager {
    public enum Outcome { SUCCESS, CANCEL, ERROR }

    public static Outcome outcome = Outcome.SUCCESS;
    /** The signed-in user's access token; null while signed out. */
    public static String accessToken;
    /** The PKCE challenge and method of the last code grant. */
    public static String codeChallenge;
    public static String codeChallengeMethod;
    public static final String CLIENT_ID = "standin-client";
    public static final String REDIRECT_URI = "amzn://com.lanrania.android";

    private AuthorizationManager() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Unlike the SDK, which opens a sign-in page, this answers on the main looper with the outcome
     * read at call time. Only an access-token grant sets accessToken, so getToken answers a token
     * after that grant and not after a code grant.
     */
    public static void authorize(AuthorizeRequest request) {
        final AuthorizeListener listener = request.requestContext.listener;
        final Outcome chosen = outcome;
        post(() -> {
            if (chosen == Outcome.CANCEL) {
                listener.onCancel(new AuthCancellation());
            } else if (chosen == Outcome.ERROR) {
                listener.onError(new AuthError("Sign-in failed"));
            } else if (request.grantType == AuthorizeRequest.GrantType.AUTHORIZATION_CODE) {
                codeChallenge = request.codeChallenge;
                codeChallengeMethod = request.codeChallengeMethod;
                listener.onSuccess(new AuthorizeResult(null, "code-" + UUID.randomUUID(), REDIRECT_URI, CLIENT_ID));
            } else {
                accessToken = "Atza|" + UUID.randomUUID();
                listener.onSuccess(new AuthorizeResult(accessToken, null, null, null));
            }
        });
    }

    public static void getToken(Context context, Scope[] scopes, Listener listener) {
        post(() -> {
            if (accessToken != null) {
                listener.onSuccess(new AuthorizeResult(accessToken, null, null, null));
            } else {
                listener.onError(new AuthError("Not signed in"));
            }
        });
    }

    public static void signOut(Context context, Listener listener) {
        final Outcome chosen = outcome;
        post(() -> {
            if (chosen == Outcome.ERROR) {
                listener.onError(new AuthError("Sign-out failed"));
            } else {
                accessToken = null;
                listener.onSuccess(null);
            }
        });
    }
}
