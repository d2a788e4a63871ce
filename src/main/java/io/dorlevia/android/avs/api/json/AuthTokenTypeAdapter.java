/*
 * Reads a token response object into an AuthToken with Gson's streaming reader. It matches
 * access_token, refresh_token, token_type and expires_in by key, in any order, and skips every
 * other member.
 */
package io.dorlevia.android.avs.api.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import io.dorlevia.android.avs.api.responses.AuthToken;

import java.io.IOException;

public final class AuthTokenTypeAdapter extends TypeAdapter<Object> {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // peek consumes nothing, so a top-level array or null fails before the reader moves.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            throw new JsonParseException("Json error");
        }
        AuthToken oAuthTokenResponse = new AuthToken();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "access_token":
                    oAuthTokenResponse.accessToken = in.nextString();
                    break;
                case "refresh_token":
                    oAuthTokenResponse.refreshToken = in.nextString();
                    break;
                case "token_type":
                    oAuthTokenResponse.tokenType = in.nextString();
                    break;
                case "expires_in":
                    // nextLong accepts 3600 or "3600" alike; a fractional value such as 3600.5
                    // throws NumberFormatException.
                    oAuthTokenResponse.expiresIn = in.nextLong();
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Never null: {} yields an AuthToken none of whose fields were assigned here.
        return oAuthTokenResponse;
    }
}
