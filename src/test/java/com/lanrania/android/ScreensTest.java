/*
 * Opens the settings and about screens through the main screen's toolbar menu and checks what they
 * show and store. open fires the menu action, takes the Intent that MainActivity started, and
 * builds that activity from it, so the screen checked is the one the menu chose. The settings test
 * also returns to the main screen to see hold-to-talk change the prompt after a press and release.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTestBase {

    /** Opens the screen a menu item of the main screen starts. */
    private static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // The Intent comes from the main screen's shadow, so it is the one the menu item just
        // started.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void touch(MainActivity main, int action) {
        // Sends a touch with the given action at (0, 0) to the talk button.
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheFourPreferencesAndHoldToTalkChangesThePrompt() {
        signIn();
        // The ActivityController is kept so the main screen can be paused at the end.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        startService();
        SettingsActivity settings = open(main, R.id.action_settings, SettingsActivity.class);
        ListView list = settings.findViewById(android.R.id.list);
        String[] titles = {"Auto-enable Bluetooth", "Hold To Talk", "EoS Sensitivity", "Sound Analytics"};
        // Exactly these four rows in this order, each with a summary over 20 characters; clicking
        // every row once is what turns the two boolean preferences on.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), android.R.id.title));
            assertTrue(text(list.getChildAt(i), android.R.id.summary).length() > 20);
            list.performItemClick(list.getChildAt(i), i, i);
        }
        // One DPAD_RIGHT press on the EoS Sensitivity seek bar must leave 55 stored.
        list.getChildAt(2).findViewById(android.R.id.progress).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(preferences.getBoolean("bluetooth-auto-connect", false));
        assertTrue(preferences.getBoolean("sound-analytics", false));
        assertEquals(55, preferences.getInt("eos-sensitivity", 0));

        // Hold to talk is on: the main screen records while the button is held, then idles with the new prompt.
        feedMicrophone(32000);
        // Press and release with hold-to-talk on; the main screen must end on the hold prompt.
        touch(main, MotionEvent.ACTION_DOWN);
        touch(main, MotionEvent.ACTION_UP);
        TextView info = main.findViewById(R.id.info_text);
        await("the idle prompt", () -> info.getText().toString().equals("Hold the button and start speaking."));

        Toolbar bar = settings.findViewById(R.id.toolbar);
        // Clicking every ImageButton in the settings toolbar must finish the screen.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
        screen.pause(); // stops the sound meter the idle state started
    }

    @Test
    public void aboutShowsNameAndVersion() {
        signIn();
        AboutActivity about = open(startMain(), R.id.action_about, AboutActivity.class);
        // The about screen shows the app name and its version text.
        assertEquals("Lanrania", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }
}
