package io.dorlevia.android.avs.util;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;

/**
 * Snackbar helper
 */
public final class SnackbarUtils {

    /**
     * The private constructor keeps this static helper class from being instantiated.
     */
    private SnackbarUtils() {
    }

    /**
     * Shows a {@link Snackbar} with the given text
     *
     * @param coordinatorLayout {@link CoordinatorLayout} to show the {@link Snackbar} on
     * @param text              Text to show in the {@link Snackbar}
     */
    public static void showSnackbar(CoordinatorLayout coordinatorLayout, String text) {
        Snackbar.make(coordinatorLayout, text).show();
    }
}
