// Stand-in for the Login with Amazon SDK (not the real SDK): the sign-in error.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }
}
