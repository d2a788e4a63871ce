/*
 * Payload naming a playback token and a play behavior. The token is private and readable only
 * through toString, while playBehavior is public.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class PlayRequest implements Payload {
    private String token;
    public String playBehavior;
    
    public PlayRequest(String token, String playBehavior) {
        this.token = token;
        this.playBehavior = playBehavior;
    }
    
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("token", token)
                .add("playBehavior", playBehavior)
                .toString();
    }
}
