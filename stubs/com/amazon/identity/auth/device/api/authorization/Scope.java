// Stand-in for the Login with Amazon SDK (not the real SDK): a named scope with its data.
package com.amazon.identity.auth.device.api.authorization;

public class Scope {
    public final String name;
    public final Object data;

    Scope(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}
