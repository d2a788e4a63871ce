/*
 * Maps a set-mute directive carrying one boolean; Gson fills the public field by its key, and a
 * missing key leaves it false, which looks the same as an explicit false.
 */
package io.dorlevia.android.avs.api.envelopes.speaker;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class SetMuteDirective extends Envelope {
    public static final class SetMutePayload implements Payload {
        @SerializedName("mute")
        public boolean mute;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("mute", mute)
                    .toString();
        }
    }
}
