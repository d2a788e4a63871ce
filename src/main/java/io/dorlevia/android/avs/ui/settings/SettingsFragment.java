/*
 * Builds the settings screen in code with three on/off switches and one slider, each saved under
 * the key set on it. Between onResume and onPause the fragment is registered for preference
 * changes, and onSharedPreferenceChanged dispatches on that same key. Of the four handled keys,
 * only hold-to-talk has an effect beyond the method: it rewrites the static prompt text in
 * AvsService.
 */
package io.dorlevia.android.avs.ui.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SeekBarPreference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.PreferenceFragmentCompat;

import io.dorlevia.android.avs.service.AvsService;

/**
 Fragment to manage all the App settings
 */
public class SettingsFragment extends PreferenceFragmentCompat implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    private final static String TAG = SettingsFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root screen must exist before any of the preferences below can be added to it.
        PreferenceScreen root = a().createPreferenceScreen(getActivity());
        a(root);

        // Add current settings here
        SwitchPreferenceCompat autoConnectPreference = new SwitchPreferenceCompat(getActivity());
        autoConnectPreference.setWidgetLayoutResource(io.dorlevia.android.avs.Resources.Layout.preference_widget_switch_compat);
        // These key strings must match the case labels in onSharedPreferenceChanged; a renamed key
        // here would fall into the default branch and its changes would be ignored.
        autoConnectPreference.setKey("bluetooth-auto-connect");
        autoConnectPreference.setTitle("Auto-enable Bluetooth");
        autoConnectPreference.setSummary("Automatically connect Bluetooth Sync button when the app loads.");
        root.addPreference(autoConnectPreference);

        SwitchPreferenceCompat holdToTalkPreference = new SwitchPreferenceCompat(getActivity());
        holdToTalkPreference.setWidgetLayoutResource(io.dorlevia.android.avs.Resources.Layout.preference_widget_switch_compat);
        // Toggling this switch is what makes the change handler rewrite the AvsService prompt
        // text.
        holdToTalkPreference.setKey("hold-to-talk");
        holdToTalkPreference.setTitle("Hold To Talk");
        holdToTalkPreference.setSummary("Hold down mic button to talk instead of app detecting end of speech.");
        root.addPreference(holdToTalkPreference);

        SeekBarPreference eosPreference = new SeekBarPreference(getActivity());
        eosPreference.setWidgetLayoutResource(io.dorlevia.android.avs.Resources.Layout.preference_widget_seekbar);
        // The change handler reads this key with getInt and falls back to 50 when no value is
        // stored.
        eosPreference.setKey("eos-sensitivity");
        eosPreference.setTitle("EoS Sensitivity");
        eosPreference.setSummary("End of Speech sensitivity detection with Hold To Talk disabled and question responses.");
        root.addPreference(eosPreference);

        SwitchPreferenceCompat soundAnalyticsPreference = new SwitchPreferenceCompat(getActivity());
        soundAnalyticsPreference.setWidgetLayoutResource(io.dorlevia.android.avs.Resources.Layout.preference_widget_switch_compat);
        soundAnalyticsPreference.setKey("sound-analytics");
        soundAnalyticsPreference.setTitle("Sound Analytics");
        soundAnalyticsPreference.setSummary("Enable the sound analyzer overlay on the main screen.");
        root.addPreference(soundAnalyticsPreference);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so change callbacks reach
        // this fragment only while it is resumed and it is not left registered after it pauses.
        b().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        b().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Each case reads the new value with the type its preference stores: boolean for the
        // switches, int for the slider.
        switch (key) {
            case "hold-to-talk": {
                // A missing value reads as false, so the else branch below then sets the
                // press-to-speak prompt.
                final boolean isEnabled = prefs.getBoolean(key, false);
                String.format("SharedPreference: %s has been changed to %s", key, isEnabled);

                // Update the voice prompt
                if (isEnabled) {
                    // promptText is a static field, so the new prompt is shared by all code
                    // reading AvsService.promptText rather than held by this fragment.
                    AvsService.promptText = "Hold the button and start speaking.";
                } else {
                    AvsService.promptText = "Press the button and start speaking.";
                }
                break;
            }

            case "bluetooth-auto-connect": {
                final boolean isEnabled = prefs.getBoolean(key, false);
                String.format("SharedPreference: %s has been changed to %s", key, isEnabled);
                break;
            }

            case "sound-analytics": {
                final boolean isEnabled = prefs.getBoolean(key, false);
                String.format("SharedPreference: %s has been changed to %s", key, isEnabled);
                break;
            }

            case "eos-sensitivity": {
                final int sensitivity = prefs.getInt(key, 50);
                String.format("SharedPreference: %s has been changed to %s", key, sensitivity);
                break;
            }

            // Changes to any other key are ignored.
            default:
                break;
        }
    }
}
