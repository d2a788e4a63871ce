package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class SignInTest extends AppTestBase {

    @After
    public void reset() {
        AuthorizationManager.outcome = AuthorizationManager.Outcome.SUCCESS;
        AuthorizationManager.accessToken = null;
    }

    private LoginActivity openLogin() {
        MainActivity main = startMain();
        Intent login = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    @Test
    public void logInStoresTheTokenAndOpensTheMainScreen() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_button).performClick();
        await("the main screen", () -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(AuthorizationManager.accessToken, preferences.getString("access_token", null));
        assertFalse(startMain().isFinishing());
    }

    @Test
    public void cancelAndErrorStayOnTheLoginScreen() {
        LoginActivity login = openLogin();
        AuthorizationManager.outcome = AuthorizationManager.Outcome.CANCEL;
        login.findViewById(R.id.login_button).performClick();
        await("the cancel", () -> true);
        AuthorizationManager.outcome = AuthorizationManager.Outcome.ERROR;
        login.findViewById(R.id.login_button).performClick();
        await("the error", () -> true);
        assertFalse(login.isFinishing());
        assertNull(preferences.getString("access_token", null));
    }

    @Test
    public void logOutClearsTokensAndReturnsToLogin() {
        AuthorizationManager.accessToken = "Atza|signed-in";
        signIn();
        MainActivity main = startMain();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        await("the login screen", () -> main.isFinishing());
        assertNull(preferences.getString("access_token", null));
        assertNull(AuthorizationManager.accessToken);
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }
}
