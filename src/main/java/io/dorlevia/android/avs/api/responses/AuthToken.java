/*
 * Gson model for a token response, mapping the JSON keys accessToken, refreshToken, tokenType and
 * expiresIn onto public fields; the constructors let code build the same object by hand.
 */
package io.dorlevia.android.avs.api.responses;

import com.google.gson.annotations.SerializedName;

public class AuthToken {
    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("refreshToken")
    public String refreshToken;

    @SerializedName("tokenType")
    public String tokenType;

    /**
     * A primitive long, so a missing expiresIn key parses as 0 rather than null.
     */
    @SerializedName("expiresIn")
    public long expiresIn;

    public AuthToken() {}

    /**
     * Sets only the access token; the others stay null and expiresIn stays 0.
     */
    public AuthToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public AuthToken(String accessToken, String refreshToken, String tokenType, long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(this)
                .add("accessToken", this.accessToken)
                .add("refreshToken", this.refreshToken)
                .add("tokenType", this.tokenType)
                .add("expiresIn", this.expiresIn)
                .toString();
    }
}
