/*
 * Passes a token emitted by a stream straight to the TokenListener without checking or storing it,
 * and wraps stream errors in AvsException.
 */
package io.dorlevia.android.avs.api.auth;

import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.common.AvsException;

final public class StoredTokenMapper extends io.reactivex.observers.DisposableObserver {

    final TokenManager tokenManager;
    final TokenManager.TokenListener listener;

    public StoredTokenMapper(TokenManager tokenManager, TokenManager.TokenListener listener) {
        this.tokenManager = tokenManager;
        this.listener = listener;
    }

    @Override
    public final void onNext(Object local_token) {
        // The cast assumes AuthToken items. Since onComplete adds nothing, a stream that completes
        // without emitting never calls the listener.
        final AuthToken accessToken = (AuthToken) local_token;
        listener.onSuccess(accessToken);
    }

    @Override
    public final void onError(Throwable exception) {
        listener.onError(new AvsException(exception));
    }

    @Override
    public final void onComplete() {
    }
}
