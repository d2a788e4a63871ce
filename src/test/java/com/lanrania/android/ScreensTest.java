package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import io.dorlevia.android.avs.ui.settings.SettingsFragment;

public class ScreensTest extends AppTestBase {

    @Test
    public void settingsShowTheFourPreferencesAndHoldToTalkChangesThePrompt() {
        signIn();
        MainActivity main = startMain();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.list_container);
        assertEquals(4, fragment.getPreferenceScreen().getPreferenceCount());
        assertEquals("Hold To Talk", fragment.getPreferenceScreen().getPreference(1).getTitle().toString());

        preferences.edit().putBoolean("hold-to-talk", true).apply();
        MainActivity again = startMain();
        // The prompt the main screen shows when idle follows the setting.
        assertEquals("Hold the button and start speaking.", io.dorlevia.android.avs.service.AvsService.promptText);

        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        signIn();
        MainActivity main = startMain();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_about));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Lanrania", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
