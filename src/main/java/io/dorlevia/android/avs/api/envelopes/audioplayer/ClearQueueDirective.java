/*
 * Maps a clear-queue directive whose payload carries one clearBehavior string, which Gson fills
 * from the matching JSON key and leaves null when that key is absent.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class ClearQueueDirective extends Envelope {
    public static final class ClearQueuePayload implements Payload {
        @SerializedName("clearBehavior")
        public String clearBehavior;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("clearBehavior", clearBehavior)
                    .toString();
        }
    }
}
