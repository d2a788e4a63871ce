/*
 * Checks MainActivity on its own: its views, toolbar menu and fonts, the redirect to LoginActivity
 * when no token is stored, the delayed listening when started from the app widget, and the talk
 * button's microphone permission flow. The test registers itself on a controller's EventBus, and
 * its two @Subscribe methods record StopListeningEvent and AlexaButtonPressedEvent in posted. Each
 * test can then assert which events the screen posted, and in what order.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.jackpocket.pulse.layouts.PulsingLinearLayout;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.event.AlexaButtonPressedEvent;
import io.dorlevia.android.avs.event.StopListeningEvent;
import io.dorlevia.android.avs.service.AvsService;

public class MainScreenTest extends AppTestBase {

    /**
     * Filled only by the subscriber methods, in posting order, once the test has registered on a
     * bus; cleared between the phases of one test.
     */
    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onStopListening(StopListeningEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onPressed(AlexaButtonPressedEvent event) {
        posted.add(event);
    }

    private static String font(MainActivity main, int id) {
        // Reads the font file name from the Typeface's shadow; callers compare only its ending,
        // the asset path.
        return shadowOf(((TextView) main.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void startsWithItsViewsAndAWorkingController() {
        signIn();
        MainActivity main = startMain();
        AvsController controller = controller(main);
        assertNotNull(controller);
        assertTrue(controller.hasAccessToken());
        android.widget.Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Exactly four menu items, and each id must be found among them.
        assertEquals(4, toolbar.getMenu().size());
        for (int item : new int[] {R.id.action_bluetooth, R.id.action_settings, R.id.action_about, R.id.action_logout}) {
            assertNotNull(toolbar.getMenu().findItem(item));
        }
        assertNotNull(main.getActionBar());
        assertTrue(font(main, R.id.ubi_header_big).endsWith("fonts/OpenSans-Light.ttf"));
        assertTrue(font(main, R.id.ubi_header_small).endsWith("fonts/OpenSans-Regular.ttf"));
        assertSame(main.findViewById(R.id.pulse_layout), main.findViewById(R.id.alexa_button).getParent());
        assertEquals("Press the button and start speaking.", ((TextView) main.findViewById(R.id.info_text)).getText().toString());
        assertNotNull(main.findViewById(R.id.wave_form));
        assertNotNull(main.findViewById(R.id.sound_pressure_level));
        // Starting the screen must also start AvsService.
        assertEquals(AvsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void opensLoginWithoutATokenAndStaysWithOne() {
        // With no token stored, the screen finishes at once and opens LoginActivity; after signIn
        // it stays open and starts nothing.
        MainActivity main = startMain();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        MainActivity signedIn = startMain();
        assertFalse(signedIn.isFinishing());
        assertNull(shadowOf(signedIn).getNextStartedActivity());
    }

    private MainActivity widgetStart() {
        // Starts MainActivity with the widget flag set. The flag is read back with a default of
        // true, so the check passes only if the screen has explicitly cleared it to false.
        Intent intent = new Intent(app, MainActivity.class).putExtra("app-widget-pressed", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertFalse(main.getIntent().getBooleanExtra("app-widget-pressed", true));
        return main;
    }

    @Test
    public void widgetStartListensAfterAShortDelayUnlessHoldToTalk() {
        signIn();
        // Registered before the main screen exists, so events posted while it starts are recorded.
        controller(Robolectric.buildActivity(LoginActivity.class).create().get()).eventBus.register(this);
        MainActivity main = widgetStart();
        // Right after start, only StopListeningEvent has been posted; after 100 ms of main-looper
        // time, the screen listens, pulses and posts AlexaButtonPressedEvent.
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof StopListeningEvent);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Listening\u2026", ((TextView) main.findViewById(R.id.info_text)).getText().toString());
        assertTrue(((PulsingLinearLayout) main.findViewById(R.id.pulse_layout)).getPulseController().isRunning());
        assertTrue(posted.get(1) instanceof AlexaButtonPressedEvent);

        posted.clear();
        // With hold-to-talk on, even a full second brings nothing beyond StopListeningEvent, and
        // the screen stays idle.
        preferences.edit().putBoolean("hold-to-talk", true).apply();
        MainActivity held = widgetStart();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof StopListeningEvent);
        assertEquals("Press the button and start speaking.", ((TextView) held.findViewById(R.id.info_text)).getText().toString());
        assertFalse(((PulsingLinearLayout) held.findViewById(R.id.pulse_layout)).getPulseController().isRunning());
    }

    @Test
    public void theTalkButtonAsksForTheMicrophoneFirst() {
        signIn();
        // RECORD_AUDIO is denied, so touching the talk button must request it instead of posting a
        // press.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = startMain();
        controller(main).eventBus.register(this);
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // A denied result shows a message and posts nothing; a granted result for the same request
        // then posts exactly one AlexaButtonPressedEvent.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ViewGroup coordinator = main.findViewById(R.id.coordinator_layout);
        assertEquals("Recording needs the microphone permission.",
                ((TextView) coordinator.getChildAt(coordinator.getChildCount() - 1)).getText().toString());
        assertTrue(posted.isEmpty());
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof AlexaButtonPressedEvent);
    }
}
