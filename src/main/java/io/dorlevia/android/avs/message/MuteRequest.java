package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * dialogRequestId is private with no accessor in this class; only mute is readable from outside.
 */
public final class MuteRequest implements Payload {
    private String dialogRequestId;
    public boolean mute;
    
    public MuteRequest(final String dialogRequestId, final boolean mute) {
        this.dialogRequestId = dialogRequestId;
        this.mute = mute;
    }
    
    @Override
    public final String toString() {
        return c_2.a(this)
                .a("dialogRequestId", dialogRequestId)
                .a("mute", mute)
                .toString();
    }
}
