/*
 * Forwards the three outcomes of an authorization request (cancel, error and success) one to one
 * to an AuthorizeResultListener, which AuthManager implements. The cancellation details are
 * dropped; only the fact of cancelling is passed on.
 */
package io.dorlevia.android.avs.api.auth;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

/**
 * Wrapper for AuthorizeListener callback
 */
public class AuthorizeCallback extends AuthorizeListener {

    private static final String TAG = AuthorizeCallback.class.getSimpleName();

    private AuthorizeResultListener listener;

    /**
     * A null listener is stored as given and fails with NullPointerException on the first outcome.
     */
    public AuthorizeCallback(AuthorizeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(AuthCancellation authCancellation) {
        listener.onAuthorizeCancel();
    }

    @Override
    public void onError(AuthError authError) {
        listener.onAuthorizeError(authError);
    }

    @Override
    public void onSuccess(AuthorizeResult authorizeResult) {
        listener.onAuthorizeSuccess(authorizeResult);
    }

    public interface AuthorizeResultListener {
        void onAuthorizeCancel();

        void onAuthorizeError(AuthError authError);

        void onAuthorizeSuccess(AuthorizeResult authorizeResult);
    }
}
