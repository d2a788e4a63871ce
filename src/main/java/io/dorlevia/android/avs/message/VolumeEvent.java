/*
 * Payload pairing a dialog request id with a volume value. The id is private and readable only
 * through toString, while the volume is a public long.
 */
package io.dorlevia.android.avs.message;

import com.google.common.base.MoreObjects;

public final class VolumeEvent implements Payload {
    private String dialogRequestId;
    public long volume;

    public VolumeEvent(final String dialogRequestId, final long volume) {
        this.dialogRequestId = dialogRequestId;
        this.volume = volume;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("dialogRequestId", dialogRequestId)
                .add("volume", volume)
                .toString();
    }
}
