package io.dorlevia.android.avs.component;

import android.os.SystemClock;

import io.dorlevia.android.avs.util.NtpClient;

import java.util.concurrent.Callable;

/**
 * Callable single instance which encapsulates logic to get the current NTP time from calling the
 * Google NTP service. Returns 0 if the request fails.
 */
public final class NtpTimeCallable implements Callable {

    private static final NtpTimeCallable INSTANCE = new NtpTimeCallable();

    private NtpTimeCallable() {
    }

    /**
     * Gets instance of {@link NtpTimeCallable}
     *
     * @return {@link NtpTimeCallable}
     */
    public static Callable getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call() {
        // Send request
        NtpClient ntpClient = new NtpClient();
        long actualTimeInMills = 0;

        // If the request fails the result stays 0, so callers must treat 0 as no network time.
        if (ntpClient.requestTime("time.google.com")) {
            // Current network time
            actualTimeInMills = ntpClient.ntpTime + SystemClock.elapsedRealtime() - ntpClient.ntpTimeReference;
        }

        return actualTimeInMills;
    }
}
