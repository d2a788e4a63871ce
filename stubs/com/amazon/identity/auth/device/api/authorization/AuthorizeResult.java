// Stand-in for the Login with Amazon SDK (not the real SDK): what a sign-in answers.
package com.amazon.identity.auth.device.api.authorization;

/**
 * Carries no user profile, unlike the SDK's result, which also offers getUser.
 */
public class AuthorizeResult {
    private final String accessToken;
    private final String authorizationCode;
    private final String redirectUri;
    private final String clientId;

    AuthorizeResult(String accessToken, String authorizationCode, String redirectUri, String clientId) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.redirectUri = redirectUri;
        this.clientId = clientId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getRedirectURI() {
        return redirectUri;
    }

    public String getClientId() {
        return clientId;
    }
}
