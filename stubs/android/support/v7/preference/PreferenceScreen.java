// Stand-in for the support library's PreferenceScreen: not the real library (an AAR); wraps android.preference.PreferenceScreen.
package android.support.v7.preference;

import android.content.SharedPreferences;
import android.preference.Preference;

public final class PreferenceScreen {
    final android.preference.PreferenceScreen screen;

    PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    /**
     * Takes a framework Preference, where the real screen takes the support Preference.
     */
    public boolean addPreference(Preference preference) {
        return screen.addPreference(preference);
    }

    public SharedPreferences getSharedPreferences() {
        return screen.getSharedPreferences();
    }
}
