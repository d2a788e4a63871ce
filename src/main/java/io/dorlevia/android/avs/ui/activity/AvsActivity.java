/*
 * Connects each screen to the injected AvsController. onCreate injects the controller and then
 * sets up its request context, which needs the controller to be present. onResume makes this
 * screen the controller's directive listener, registers the controller on its event bus, and
 * resumes it. onPause gives up the listener role, and subclasses receive the results of sign-in
 * through onAuthorized and onAuthorizationFailed.
 */
package io.dorlevia.android.avs.ui.activity;

import android.os.Bundle;

import io.dorlevia.android.avs.AvsApplication;
import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.api.auth.AuthManager;

/**
 * Joins a screen to the injected controller: the sign-in request context, the prompt on resume,
 * the states and errors of the voice loop, and the access token check.
 */
public abstract class AvsActivity extends android.support.v7.app.AppCompatActivity
        implements AvsController.DirectiveListener {

    protected AvsController avsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: avsManager stays null until this call, and the next line
        // would fail without it.
        AvsApplication.component(this).inject(this);
        avsManager.initRequestContext(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        avsManager.directiveListener = this;
        // The screen registers the controller only when it is not yet registered, because the
        // greenrobot EventBus throws when a subscriber that is already registered is registered
        // again, which would happen on every later resume.
        if (!avsManager.eventBus.isRegistered(avsManager)) {
            avsManager.eventBus.register(avsManager);
        }
        avsManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen clears the listener only if it still holds it, so it leaves alone a screen
        // that has since set itself as the listener.
        if (avsManager.directiveListener == this) {
            avsManager.directiveListener = null;
        }
    }

    /**
     * Asks the controller for a usable access token; the answer comes back as onAuthorized or
     * onAuthorizationFailed.
     */
    protected final void requestAccessToken() {
        final AuthManager.LoginCallback callback = new AuthManager.LoginCallback() {
            @Override
            public void onSuccess() {
                onAuthorized();
            }

            @Override
            public void onError(Exception exception) {
                onAuthorizationFailed();
            }

            @Override
            public void onCancel() {
                onAuthorizationFailed();
            }
        };
        // A controller that throws IllegalStateException is sent down the same error path as a
        // failed login, so subclasses only ever see onAuthorizationFailed.
        try {
            avsManager.requestAccessToken(callback);
        } catch (IllegalStateException e) {
            callback.onError(e);
        }
    }

    @Override
    public void onDirective(io.dorlevia.android.avs.common.Directive directive, String status) {
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    protected abstract void onAuthorized();

    protected abstract void onAuthorizationFailed();

    protected abstract void showMessage(String message);
}
