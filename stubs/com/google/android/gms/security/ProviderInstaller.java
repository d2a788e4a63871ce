// Stand-in for the security provider installer (not the real Play services library): the JVM's
// providers are already installed, so it reports success.
package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }

    public static void installIfNeededAsync(Context context, ProviderInstallListener listener) {
        // Calls back at once, on the caller's thread, unlike Play services, which installs in the
        // background and calls back later on the UI thread.
        listener.onProviderInstalled();
    }
}
