/*
 * Maps a set-volume directive whose payload holds a single volume value as a public long; Gson
 * fills it by key and leaves it 0 when the key is absent, with no range check here.
 */
package io.dorlevia.android.avs.api.envelopes.speaker;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class SetVolumeDirective extends Envelope {
    public static final class SetVolumePayload implements Payload {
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
