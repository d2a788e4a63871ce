/*
 * ProgressMessage extends Message, and its constructor accepts only a ProgressPayload. That
 * payload has the same token, offsetInMilliseconds and playerActivity fields as the playback
 * payload, and toString lists all three.
 */
package io.dorlevia.android.avs.api.payloads;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public final class ProgressMessages {

    public static final class ProgressMessage extends Message {

        public ProgressMessage(Header header, ProgressPayload payload) {
            super(header, payload);
        }

        public static final class ProgressPayload implements Payload {
            @SerializedName(value = "token")
            private String token;
            /**
             * Primitive long, so an unset or absent value reads as 0, which looks the same as a
             * real position at the start.
             */
            @SerializedName(value = "offsetInMilliseconds")
            private long offsetInMilliseconds;
            /**
             * Stored as given with no check against a list of allowed activity names.
             */
            @SerializedName(value = "playerActivity")
            private String playerActivity;

            @SuppressWarnings("unused")
            public ProgressPayload() {
            }

            public ProgressPayload(String token, long offsetInMilliseconds, String playerActivity) {
                this.token = token;
                this.offsetInMilliseconds = offsetInMilliseconds;
                this.playerActivity = playerActivity;
            }

            @Override
            public final String toString() {
                return MoreObjects.toStringHelper(this)
                        .add("token", this.token)
                        .add("offsetInMilliseconds", this.offsetInMilliseconds)
                        .add("playerActivity", this.playerActivity)
                        .toString();
            }
        }

    }

}
