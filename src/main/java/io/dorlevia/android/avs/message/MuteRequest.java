/*
 * Payload for a mute change tied to a dialog request id. The id is private and readable only
 * through toString, while the mute flag is public.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class MuteRequest implements Payload {
    private String dialogRequestId;
    public boolean mute;
    
    public MuteRequest(final String dialogRequestId, final boolean mute) {
        this.dialogRequestId = dialogRequestId;
        this.mute = mute;
    }
    
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("dialogRequestId", dialogRequestId)
                .add("mute", mute)
                .toString();
    }
}
