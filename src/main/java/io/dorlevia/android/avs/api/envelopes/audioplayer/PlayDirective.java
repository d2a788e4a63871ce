/*
 * Maps a play directive as a tree of Gson-bound classes: the payload holds a play behavior and an
 * audio item, the item holds a stream, and the stream may hold a progress report. Every field is
 * public and filled by Gson through its JSON key, so a missing key leaves strings and nested
 * objects null and longs zero. Each toString calls the next level's toString, so printing the
 * payload prints the whole tree.
 */
package io.dorlevia.android.avs.api.envelopes.audioplayer;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

import io.dorlevia.android.avs.api.envelopes.Envelope;

public final class PlayDirective extends Envelope {

    public static final class PlayPayload implements Payload {
        @SerializedName("playBehavior")
        public String playBehavior;
        @SerializedName("audioItem")
        public AudioItem audioItem;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("playBehavior", playBehavior)
                    .add("audioItem", audioItem)
                    .toString();
        }
    }

    public static final class AudioItem {
        @SerializedName("audioItemId")
        public String audioItemId;
        @SerializedName("stream")
        public Stream stream;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("audioItemId", audioItemId)
                    .add("stream", stream)
                    .toString();
        }
    }

    /**
     * The strings here, including expiryTime and streamFormat, are stored exactly as read and are
     * not parsed or checked in these classes.
     */
    public static final class Stream {
        @SerializedName("streamFormat")
        public String streamFormat;
        /**
         * A primitive long, so an absent offsetInMilliseconds cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("offsetInMilliseconds")
        public long offsetInMilliseconds;
        @SerializedName("expiryTime")
        public String expiryTime;
        @SerializedName("progressReport")
        public ProgressReport progressReport;
        @SerializedName("token")
        public String token;
        @SerializedName("url")
        public String url;
        @SerializedName("expectedPreviousToken")
        public String expectedPreviousToken;

        @Override
        public final String toString() {
            // Puts url first rather than in declaration order, and prints null fields as null, for
            // example url=null.
            return MoreObjects.toStringHelper(this)
                    .add("url", url)
                    .add("streamFormat", streamFormat)
                    .add("offsetInMilliseconds", offsetInMilliseconds)
                    .add("expiryTime", expiryTime)
                    .add("progressReport", progressReport)
                    .add("token", token)
                    .add("expectedPreviousToken", expectedPreviousToken)
                    .toString();
        }
    }

    /**
     * Both values are primitive longs, so when a progressReport object is present but one of its
     * keys is missing, that value reads as 0.
     */
    public static final class ProgressReport {
        @SerializedName("progressReportDelayInMilliseconds")
        public long progressReportDelayInMilliseconds;
        @SerializedName("progressReportIntervalInMilliseconds")
        public long progressReportIntervalInMilliseconds;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("progressReportDelayInMilliseconds", progressReportDelayInMilliseconds)
                    .add("progressReportIntervalInMilliseconds", progressReportIntervalInMilliseconds)
                    .toString();
        }
    }
}
