// Stand-in for the Login with Amazon SDK (not the real SDK): the user cancelled sign-in.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
}
