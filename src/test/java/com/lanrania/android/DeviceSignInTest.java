/*
 * Tests of sign-in with a PKCE code exchange at the token server, of using and refreshing the
 * stored token, and of the companion-app path. openLogin builds LoginActivity from the intent
 * MainActivity started, after forcing the product type on the controller's connection. The first
 * test wraps the controller's authorize listener so that the issued code is registered with the
 * sent challenge before the app exchanges it. recorder appends one word per callback to outcomes,
 * and the tests compare that list as a whole.
 */
package com.lanrania.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.dorlevia.android.avs.AvsController;
import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.api.auth.ProductType;
import io.dorlevia.android.avs.util.PkceGenerator;

public class DeviceSignInTest extends AppTestBase {

    private final List<String> outcomes = new ArrayList<>();

    /** The login screen, opened by the main screen, for the given product type. */
    private LoginActivity openLogin(ProductType type) {
        MainActivity main = startMain();
        // Set before LoginActivity is built, so the login screen sees this product type.
        controller(main).connection.productType = type;
        // Reuses the intent the main screen started, so the login screen gets the same extras.
        Intent login = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private AuthManager.LoginCallback recorder() {
        return new AuthManager.LoginCallback() {
            public void onSuccess() {
                outcomes.add("success");
            }

            public void onError(Exception exception) {
                outcomes.add("error");
            }

            public void onCancel() {
                outcomes.add("cancel");
            }
        };
    }

    private Map<String, String> lastTokenRequest() {
        List<Map<String, String>> requests = tokens.requests();
        // The newest request is the last one.
        return requests.get(requests.size() - 1);
    }

    @Test
    public void androidDeviceExchangesTheCodeWithTheVerifierThenUsesAndRefreshesTheToken() {
        LoginActivity login = openLogin(ProductType.ANDROID_DEVICE);
        assertFalse(login.isFinishing());
        // The token endpoint stand-in then checks the verifier against the challenge sent.
        RequestContext context = controller(login).connection.requestContext;
        AuthorizeListener app = context.listener;
        context.listener = new AuthorizeListener() {
            public void onSuccess(AuthorizeResult result) {
                // Must happen before app.onSuccess, which exchanges the code; the token server
                // needs the code and challenge in order to check the verifier.
                tokens.registerCode(result.getAuthorizationCode(), AuthorizationManager.codeChallenge);
                app.onSuccess(result);
            }

            public void onError(AuthError error) {
                app.onError(error);
            }

            public void onCancel(AuthCancellation cancellation) {
                app.onCancel(cancellation);
            }
        };
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes once the token is stored and it has opened the main screen.
        await("the main screen", login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("S256", AuthorizationManager.codeChallengeMethod);
        assertEquals("authorization_code", lastTokenRequest().get("grant_type"));
        assertEquals(AuthorizationManager.CLIENT_ID, preferences.getString("client_id", null));
        String issued = preferences.getString("access_token", "");
        assertTrue(issued.startsWith("Atza|"));
        assertTrue(preferences.getLong("token_expires", 0) > System.currentTimeMillis());

        // A stored token not yet expired is used as it is.
        AvsController controller = controller(login);
        // Baseline: an unchanged request count shows that the stored token was used without
        // calling the token server.
        int requests = tokens.requests().size();
        controller.requestAccessToken(recorder());
        await("the stored token", () -> outcomes.contains("success"));
        assertEquals(requests, tokens.requests().size());

        // An expired one is refreshed at the token endpoint and stored.
        String refresh = preferences.getString("refresh_token", null);
        // An expiry one second in the past forces the refresh path.
        preferences.edit().putLong("token_expires", System.currentTimeMillis() - 1000).apply();
        controller.requestAccessToken(recorder());
        // Waits for the second callback; both must be successes.
        await("the refreshed token", () -> outcomes.size() == 2);
        assertEquals("[success, success]", outcomes.toString());
        assertEquals("refresh_token", lastTokenRequest().get("grant_type"));
        assertEquals(refresh, lastTokenRequest().get("refresh_token"));
        assertNotEquals(issued, preferences.getString("access_token", ""));
        assertTrue(preferences.getLong("token_expires", 0) > System.currentTimeMillis());
    }

    @Test
    public void deviceTokensNeedAStoredTokenAndTheCompanionAppOnlyStoresTheClientId() {
        LoginActivity login = openLogin(ProductType.COMPANION_APP);
        AvsController controller = controller(login);
        // With no stored token, the error arrives at once, without waiting.
        controller.requestAccessToken(recorder());
        assertEquals("[error]", outcomes.toString());
        int requests = tokens.requests().size();
        login.findViewById(R.id.login_button).performClick();
        // The companion app stores only the client id: no access token, no token request, and the
        // login screen stays open.
        await("the client id", () -> preferences.contains("client_id"));
        assertNull(preferences.getString("access_token", null));
        assertFalse(login.isFinishing());
        assertEquals(requests, tokens.requests().size());

        controller.connection.productType = ProductType.ANDROID_DEVICE;
        // As an Android device with still no stored token, requestAccessToken throws rather than
        // calling back.
        assertThrows(IllegalStateException.class, () -> controller.requestAccessToken(recorder()));
    }

    @Test
    public void pkceChallengeIsTheBase64UrlSha256OfTheVerifier() {
        // RFC 7636, appendix B.
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
                PkceGenerator.generateCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
        String verifier = PkceGenerator.generateCodeVerifier();
        // 43 characters, all from the URL-safe alphabet, and two calls give different values.
        assertTrue(verifier, verifier.matches("[A-Za-z0-9_-]{43}"));
        assertNotEquals(verifier, PkceGenerator.generateCodeVerifier());
    }
}
