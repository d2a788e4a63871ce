package com.lanrania.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;

import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.ui.activity.AvsActivity;
import io.dorlevia.android.avs.util.SnackbarUtils;

/**
 * Sign-in screen. Its button starts the authorization; success opens MainActivity, cancel and
 * error stay here with a message.
 */
public class LoginActivity extends AvsActivity {

    private CoordinatorLayout coordinatorLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        coordinatorLayout = findViewById(R.id.coordinator_layout);
        findViewById(R.id.login_button).setOnClickListener(view -> {
            final AuthManager authManager = avsManager.connection;
            authManager.loginCallback = new AuthManager.LoginCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(LoginActivity.this::onAuthorized);
                }

                @Override
                public void onError(Exception exception) {
                    runOnUiThread(() -> showMessage("Login failed: " + exception.getMessage()));
                }

                @Override
                public void onCancel() {
                    runOnUiThread(() -> showMessage("Login cancelled"));
                }
            };
            authManager.startAuthorization();
        });
    }

    /**
     * A session the sign-in service still holds skips this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestAccessToken();
    }

    @Override
    protected void onAuthorized() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onAuthorizationFailed() {
    }

    @Override
    protected void showMessage(String message) {
        SnackbarUtils.showSnackbar(coordinatorLayout, message);
    }
}
