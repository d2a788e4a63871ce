package io.dorlevia.android.avs.api.client;

import b.ad;

import d.c.c_2;
import d.c.e;
import d.c.f;
import d.c.l;
import d.c.o;
import d.c.q;
import d.c.w;
import d.m;

import io.a.f_2;
import io.dorlevia.android.avs.api.responses.AuthToken;

public interface AvsApiService {
    /**
     * Both sendEvent overloads post multipart bodies to the same events path. They differ only in
     * whether a second part follows the first.
     */
    @l
    @o(a = "/v20160207/events")
    f_2<m<ad>> sendEvent(@q b.w.b_2 part1);

    @l
    @o(a = "/v20160207/events")
    f_2<m<ad>> sendEvent(@q b.w.b_2 part1, @q b.w.b_2 part2);

    @f(a = "/v20160207/directives")
    @w
    f_2<ad> openDownChannel();

    @f(a = "/ping")
    d.b_2<ad> ping();

    /**
     * These follow OAuth 2.0 form fields. The code exchange sends a code_verifier, which must
     * match the challenge used when the code was requested.
     */
    @o(a = "https://api.amazon.com/auth/O2/token")
    @e
    f_2<AuthToken> getAccessToken(@c_2(a = "grant_type") String grantType, @c_2(a = "code") String code,
                                @c_2(a = "redirect_uri") String redirectUri, @c_2(a = "client_id") String clientId,
                                @c_2(a = "code_verifier") String codeVerifier);

    @o(a = "https://api.amazon.com/auth/O2/token")
    @e
    f_2<AuthToken> refreshAccessToken(@c_2(a = "grant_type") String grantType, @c_2(a = "refresh_token") String refreshToken,
                                    @c_2(a = "client_id") String clientId);
}
