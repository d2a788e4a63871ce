package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.jackpocket.pulse.layouts.PulsingLinearLayout;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.event.AlexaButtonPressedEvent;
import io.dorlevia.android.avs.event.StopListeningEvent;
import io.dorlevia.android.avs.service.AvsService;

public class MainScreenTest extends AppTestBase {

    private final List<Object> posted = new ArrayList<>();

    @Subscribe
    public void onStopListening(StopListeningEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onPressed(AlexaButtonPressedEvent event) {
        posted.add(event);
    }

    @Test
    public void startsWithItsViewsAndAWorkingController() {
        signIn();
        MainActivity main = startMain();
        assertFalse(main.isFinishing());
        AvsController controller = controller(main);
        assertNotNull(controller);
        assertTrue(controller.hasAccessToken());
        assertNotNull(((TextView) main.findViewById(R.id.ubi_header_big)).getTypeface());
        assertNotNull(main.findViewById(R.id.pulse_layout));
        assertNotNull(main.findViewById(R.id.wave_form));
        assertEquals(4, ((android.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().size());
        assertEquals(AvsService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutATokenOpensLogin() {
        MainActivity main = startMain();
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetStartListensAfterAShortDelay() {
        signIn();
        Intent intent = new Intent(app, MainActivity.class).putExtra("app-widget-pressed", true);
        controller(Robolectric.buildActivity(LoginActivity.class).create().get()).eventBus.register(this);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertFalse(main.getIntent().getBooleanExtra("app-widget-pressed", true));
        assertTrue(posted.get(0) instanceof StopListeningEvent);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Listening\u2026", ((TextView) main.findViewById(R.id.info_text)).getText().toString());
        assertTrue(((PulsingLinearLayout) main.findViewById(R.id.pulse_layout)).getPulseController().isRunning());
        assertTrue(posted.get(posted.size() - 1) instanceof AlexaButtonPressedEvent);
    }
}
