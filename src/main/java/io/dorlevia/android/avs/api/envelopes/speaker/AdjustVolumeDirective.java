/*
 * Maps a volume-adjust directive carrying one volume value; Gson fills the public long field,
 * which stays 0 when the key is missing, and no range check is made here.
 */
package io.dorlevia.android.avs.api.envelopes.speaker;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class AdjustVolumeDirective extends Envelope {
    public static final class AdjustVolumePayload implements Payload {
        @SerializedName("volume")
        public long volume;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("volume", volume)
                    .toString();
        }
    }
}
