package io.dorlevia.android.avs.api.json;

import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.o;
import com.google.gson.u;

import io.dorlevia.android.avs.api.responses.AuthToken;

import java.io.IOException;

/**
 * Reads an OAuth token response. It maps the snake_case keys onto the camelCase fields of
 * AuthToken.
 */
public final class AuthTokenTypeAdapter extends u {

    @Override
    public final void a(c_2 out, Object value) throws IOException {
    }

    @Override
    public final Object a(a_2 in) throws IOException {
        if (in.f() != b_2.BEGIN_OBJECT) {
            throw new o("Json error");
        }
        // An empty JSON object still yields an AuthToken, with none of its fields assigned here.
        AuthToken oAuthTokenResponse = new AuthToken();
        in.c();
        while (in.e()) {
            switch (in.h()) {
                case "access_token":
                    oAuthTokenResponse.accessToken = in.i();
                    break;
                case "refresh_token":
                    oAuthTokenResponse.refreshToken = in.i();
                    break;
                case "token_type":
                    oAuthTokenResponse.tokenType = in.i();
                    break;
                case "expires_in":
                    oAuthTokenResponse.expiresIn = in.m();
                    break;
                default:
                    in.o();
            }
        }
        in.d();
        return oAuthTokenResponse;
    }
}
