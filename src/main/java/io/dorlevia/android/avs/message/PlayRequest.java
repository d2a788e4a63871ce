package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * token is private with no accessor in this class, so it shows only through toString.
 */
public final class PlayRequest implements Payload {
    private String token;
    public String playBehavior;
    
    public PlayRequest(String token, String playBehavior) {
        this.token = token;
        this.playBehavior = playBehavior;
    }
    
    @Override
    public final String toString() {
        return c_2.a(this)
                .a("token", token)
                .a("playBehavior", playBehavior)
                .toString();
    }
}
