/*
 * VolumeMessage extends Message, and its constructor accepts only a VolumePayload. That payload
 * holds a numeric volume and a muted flag under the JSON keys volume and muted.
 */
package io.dorlevia.android.avs.api.payloads;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public final class VolumeMessages {

    public static final class VolumeMessage extends Message {

        public VolumeMessage(Header header, VolumePayload payload) {
            super(header, payload);
        }

        public static final class VolumePayload implements Payload {
            /**
             * Stored as a long with no range check; the 0 left by the no-argument constructor
             * looks the same as an explicit zero volume.
             */
            @SerializedName(value = "volume")
            private long volume;
            /**
             * Primitive boolean, so it is false when not set rather than null.
             */
            @SerializedName(value = "muted")
            private boolean muted;

            @SuppressWarnings("unused")
            public VolumePayload() {
            }

            public VolumePayload(long volume, boolean muted) {
                this.volume = volume;
                this.muted = muted;
            }

            @Override
            public final String toString() {
                return MoreObjects.toStringHelper(this)
                        .add("volume", this.volume)
                        .add("muted", this.muted)
                        .toString();
            }
        }

    }

}
