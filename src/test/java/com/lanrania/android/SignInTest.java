/*
 * Covers sign-in and sign-out through LoginActivity and MainActivity, with AuthorizationManager
 * driven by static fields: outcome picks success, cancel or error, and accessToken is the token it
 * hands out. reset restores both after each test, because static values would otherwise carry into
 * later tests. openLogin starts MainActivity without a token and builds LoginActivity from the
 * Intent it starts, and shows searches the coordinator layout for a message. The tests check the
 * stored access_token preference, which screen opens next, and that the service and the alert
 * store follow sign-out.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import io.dorlevia.android.avs.api.auth.ProductType;
import io.dorlevia.android.avs.event.ReauthorizeEvent;
import io.dorlevia.android.avs.persistence.entity.Alert;
import io.dorlevia.android.avs.service.AvsService;

public class SignInTest extends AppTestBase {

    @After
    public void reset() {
        AuthorizationManager.outcome = AuthorizationManager.Outcome.SUCCESS;
        AuthorizationManager.accessToken = null;
    }

    private LoginActivity openLogin() {
        // Relies on MainActivity starting LoginActivity when no token is stored.
        Intent login = shadowOf(startMain()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /** The Snackbar stand-in adds its text to the screen's CoordinatorLayout. */
    private static boolean shows(android.app.Activity screen, String message) {
        ViewGroup layout = screen.findViewById(R.id.coordinator_layout);
        // Checks every child and not just the last, so an earlier message still counts.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView
                    && message.equals(((TextView) layout.getChildAt(i)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void logInStoresTheTokenOpensTheMainScreenAndTheVoiceLoopUsesIt() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_button).performClick();
        // The security provider reports patched after the login began: no login outcome of its own.
        controller(login).connection.onProviderInstalled();
        // No cancel message must appear: the provider callback is not a login outcome.
        assertFalse(shows(login, "Login cancelled"));
        await("the main screen", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), className(next));
        // The stored token must equal the one AuthorizationManager handed out.
        assertEquals(AuthorizationManager.accessToken, preferences.getString("access_token", null));
        // The client was built before sign-in; the stand-in refuses events without the token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
        startService();
        feedMicrophone(32000);
        main.findViewById(R.id.alexa_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A Recognize event reaching avs shows that the client uses the token stored after it was
        // built.
        await("the Recognize event", () -> avs.events().stream().anyMatch(e -> e.name().equals("Recognize")));
    }

    @Test
    public void cancelAndErrorStayOnTheLoginScreenWithAMessage() {
        LoginActivity login = openLogin();
        // Cancel first, then error, on the same screen; each leaves its own message, no token is
        // stored, and the screen stays open.
        AuthorizationManager.outcome = AuthorizationManager.Outcome.CANCEL;
        login.findViewById(R.id.login_button).performClick();
        await("the cancel message", () -> shows(login, "Login cancelled"));
        AuthorizationManager.outcome = AuthorizationManager.Outcome.ERROR;
        login.findViewById(R.id.login_button).performClick();
        await("the error message", () -> shows(login, "Login failed: Sign-in failed"));
        assertFalse(login.isFinishing());
        assertNull(preferences.getString("access_token", null));
    }

    @Test
    public void loginScreenJoinsTheControllerAndSkipsItselfWhileASessionIsHeld() {
        Intent intent = shadowOf(startMain()).getNextStartedActivity();
        // hold-to-talk is set before the login screen starts, and AvsService.promptText must then
        // hold the hold prompt.
        preferences.edit().putBoolean("hold-to-talk", true).apply();
        // Signed out at the sign-in service: requestAccessToken fails and the screen stays.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(login.isFinishing());
        // Setting up the screen must register a listener on the connection's request context.
        assertNotNull(controller(login).connection.requestContext.listener);
        assertEquals("Hold the button and start speaking.", AvsService.promptText);
        // A session the service still holds: the token is fetched and the main screen opens.
        AuthorizationManager.accessToken = "Atza|held";
        // Built with no Intent, this screen finds accessToken, stores it and finishes into
        // MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await("the main screen", again::isFinishing);
        assertEquals(MainActivity.class.getName(), className(shadowOf(again).getNextStartedActivity()));
        assertEquals("Atza|held", preferences.getString("access_token", null));
    }

    @Test
    public void logOutClearsAlertsAndTokensStopsTheServiceAndOpensLogin() {
        // MOBILE_PRODUCT signs out at the sign-in service; other product types log out locally.
        for (ProductType type : new ProductType[] {ProductType.MOBILE_PRODUCT, ProductType.ANDROID_DEVICE}) {
            pointAppAtStandIns(); // log out wipes the preferences, the endpoint too
            AuthorizationManager.accessToken = "Atza|signed-in";
            signIn();
            MainActivity main = startMain();
            // productType is set before logout, because it decides between signing out at the
            // sign-in service and logging out locally.
            controller(main).connection.productType = type;
            AvsService service = startService();
            // A saved alert lets the test see logout emptying the store.
            controller(main).alertManager.alertStore.saveAlert(new Alert("alert-1", "ALARM", "2030-01-01T00:00:00+0000"));
            main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
            await("the login screen", main::isFinishing);
            assertNull(preferences.getString("access_token", null));
            assertTrue(controller(main).alertManager.alertStore.getAllAlerts().isEmpty());
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertEquals(LoginActivity.class.getName(), className(shadowOf(main).getNextStartedActivity()));
            // MOBILE_PRODUCT ends with AuthorizationManager's token cleared; ANDROID_DEVICE leaves
            // it in place.
            assertEquals(type == ProductType.MOBILE_PRODUCT ? null : "Atza|signed-in", AuthorizationManager.accessToken);
        }
    }

    @Test
    public void reauthorizeEventFetchesAFreshTokenForTheConfiguredProduct() {
        signIn();
        MainActivity main = startMain();
        // This is the next token AuthorizationManager hands out; posting ReauthorizeEvent must
        // store it.
        AuthorizationManager.accessToken = "Atza|fresh";
        controller(main).eventBus.post(new ReauthorizeEvent());
        await("the fresh token", () -> "Atza|fresh".equals(preferences.getString("access_token", null)));
        // A device product with no stored token to refresh: the screen says so.
        controller(main).connection.productType = ProductType.ANDROID_DEVICE;
        // With the stored token removed, ANDROID_DEVICE has nothing to refresh, and the screen
        // must show a failure.
        preferences.edit().remove("access_token").commit();
        controller(main).eventBus.post(new ReauthorizeEvent());
        await("the failure message", () -> shows(main, "Failed to retrieve stored access token"));
    }
}
