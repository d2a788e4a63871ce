/*
 * Plain data holder for a JSON object with a header and a payload, mapped through Gson's
 * SerializedName keys. The header carries namespace, name, messageId and dialogRequestId strings.
 * toString nests the header's and the payload's own toString output.
 */
package io.dorlevia.android.avs.api.envelopes;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public class Envelope {

    @SerializedName("header")
    public Header header;

    @SerializedName("payload")
    public Payload payload;

    public static final class Header {
        @SerializedName("namespace")
        public String namespace;
        @SerializedName("name")
        public String name;
        @SerializedName("messageId")
        public String messageId;
        @SerializedName("dialogRequestId")
        public String dialogRequestId;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("namespace", this.namespace)
                    .add("name", this.name)
                    .add("messageId", this.messageId)
                    .add("dialogRequestId", this.dialogRequestId)
                    .toString();
        }
    }

    /**
     * Marker with no members; a payload class must implement it to be stored in the payload field,
     * and it supplies its own fields.
     */
    public interface Payload {
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("header", this.header)
                .add("payload", this.payload)
                .toString();
    }
}
