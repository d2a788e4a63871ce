/*
 * Produces the two values of a PKCE sign-in. generateCodeVerifier makes a random secret, and
 * generateCodeChallenge hashes that exact string with SHA-256 and encodes the digest the same way,
 * so the server can later check the verifier against the challenge it received first.
 */
package io.dorlevia.android.avs.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Proof Key for Code Exchange (RFC 7636): a random code verifier and its S256 challenge.
 */
public final class PkceGenerator {

    /**
     * URL-safe alphabet, no '=' padding and no line breaks, so both values can go straight into a
     * query string or form field.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private PkceGenerator() {
    }

    /**
     * 32 random bytes, base64url encoded without padding: 43 characters.
     */
    public static String generateCodeVerifier() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, FLAGS);
    }

    /**
     * BASE64URL(SHA-256(ASCII(verifier))).
     */
    public static String generateCodeChallenge(String codeVerifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(codeVerifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, FLAGS);
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on every Java platform, so this branch is not
            // expected to run; it is rethrown unchecked so that callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static String getCodeChallengeMethod() {
        return "S256";
    }
}
