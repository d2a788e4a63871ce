package io.dorlevia.android.avs.message;

import com.google.a.a.c_2;

/**
 * dialogRequestId is private with no accessor in this class, so it shows only through toString.
 * volume is a long.
 */
public final class VolumeRequest implements Payload {
    private String dialogRequestId;
    public long volume;
    
    public VolumeRequest(final String dialogRequestId, final long volume) {
        this.dialogRequestId = dialogRequestId;
        this.volume = volume;
    }
    
    @Override
    public final String toString() {
        return c_2.a(this)
                .a("dialogRequestId", dialogRequestId)
                .a("volume", volume)
                .toString();
    }
}
