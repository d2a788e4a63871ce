/*
 * Wraps the asynchronous security-provider update so AuthManager can post it to the main looper.
 * The outcome comes back through AuthManager's ProviderInstallListener methods.
 */
package io.dorlevia.android.avs.api.auth;

final class AuthInitRunnable implements Runnable {

    private final AuthManager authManager;

    private AuthInitRunnable(AuthManager authManager) {
        this.authManager = authManager;
    }

    public static Runnable create(AuthManager authManager) {
        return new AuthInitRunnable(authManager);
    }

    @Override
    public final void run() {
        com.google.android.gms.security.ProviderInstaller.installIfNeededAsync(authManager.application, authManager);
    }
}
