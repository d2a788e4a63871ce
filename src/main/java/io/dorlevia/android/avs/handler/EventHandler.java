package io.dorlevia.android.avs.handler;

import android.content.SharedPreferences;

/**
 * Holds the injected preferences for event handling.
 */
public class EventHandler {
    public SharedPreferences preferences;
}
