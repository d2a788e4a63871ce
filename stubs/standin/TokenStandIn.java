// Stand-in server for tests and the start command: not the real Login with Amazon token service; serves POST /auth/O2/token over HTTPS.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers the app's absolute URL https://api.amazon.com/auth/O2/token (port 443, named to 127.0.0.1
 * by the JVM hosts file). grant_type authorization_code: a code registered with its S256 challenge
 * must come with the matching code_verifier (and works once); any other code is accepted.
 * grant_type refresh_token: only refresh tokens issued here. Each success issues fresh random tokens.
 */
public final class TokenStandIn {
    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();

    /** Starts one on 127.0.0.1:port; the app needs 443. */
    public static TokenStandIn start(int port) throws IOException, GeneralSecurityException {
        HttpsServer server = StandInHttps.server(port);
        TokenStandIn tokens = new TokenStandIn(server);
        server.start();
        return tokens;
    }

    /** Adds the token path to a server from StandInHttps.server; the caller starts it. */
    public TokenStandIn(HttpsServer server) {
        this.server = server;
        server.createContext("/auth/O2/token", this::token);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        StandInHttps.stop(server);
    }

    /** The code then needs a code_verifier whose base64url(SHA-256) is this challenge. */
    public void registerCode(String code, String s256Challenge) {
        challenges.put(code, s256Challenge);
    }

    /** The form fields of every request received so far, oldest first. */
    public List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        requests.add(form);
        String grant = form.get("grant_type");
        String error;
        // Any non-empty client_id passes here, unlike the real service, which rejects a client it
        // does not know.
        if (!"POST".equals(exchange.getRequestMethod()) || empty(form.get("client_id"))) {
            error = "invalid_request";
        } else if ("authorization_code".equals(grant)) {
            error = codeError(form.get("code"), form.get("code_verifier"));
        } else if ("refresh_token".equals(grant)) {
            error = refreshTokens.contains(String.valueOf(form.get("refresh_token"))) ? null : "invalid_grant";
        } else {
            error = "unsupported_grant_type";
        }
        JsonObject json = new JsonObject();
        if (error != null) {
            json.addProperty("error", error);
            StandInHttps.reply(exchange, 400, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String refresh = "Atzr|" + fresh();
        refreshTokens.add(refresh);
        json.addProperty("access_token", "Atza|" + fresh());
        json.addProperty("refresh_token", refresh);
        json.addProperty("token_type", "bearer");
        json.addProperty("expires_in", 3600);
        StandInHttps.reply(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String codeError(String code, String verifier) {
        if (empty(code)) {
            return "invalid_request";
        }
        String challenge = challenges.get(code);
        // A code that was never registered is accepted with no verifier check, unlike the real
        // token service, which rejects authorization codes it did not issue with invalid_grant.
        if (challenge == null) {
            return null;
        }
        if (verifier == null) {
            return "invalid_grant";
        }
        try {
            String made = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
            return made.equals(challenge) && challenges.remove(code) != null ? null : "invalid_grant";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String fresh() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
