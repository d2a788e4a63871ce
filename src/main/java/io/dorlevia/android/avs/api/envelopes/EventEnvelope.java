/*
 * Outgoing form of the header-and-payload shape, with private fields filled through constructors
 * and serialized under the keys header and payload. Each event class builds a Header with
 * namespace, name, a random messageId and a dialogRequestId, then pairs it with its own payload
 * class. The no-argument constructors leave every field null.
 */
package io.dorlevia.android.avs.api.envelopes;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public final class EventEnvelope {
    @SerializedName("header")
    private Header header;

    @SerializedName("payload")
    private Payload payload;

    @SuppressWarnings("unused")
    public EventEnvelope() {
    }

    /**
     * Stores both references exactly as given, with no null check; under Gson's default settings a
     * null field is left out of the JSON.
     */
    public EventEnvelope(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public static final class Header {
        @SerializedName("namespace")
        private String namespace;
        @SerializedName("name")
        private String name;
        @SerializedName("messageId")
        private String messageId;
        @SerializedName("dialogRequestId")
        private String dialogRequestId;

        @SuppressWarnings("unused")
        public Header() {
        }

        /**
         * Values are stored as passed; the event classes pass null for dialogRequestId, so by
         * default it does not appear in their output.
         */
        public Header(String namespace, String name, String messageId, String dialogRequestId) {
            this.namespace = namespace;
            this.name = name;
            this.messageId = messageId;
            this.dialogRequestId = dialogRequestId;
        }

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

    public interface Payload {
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this)
                .add("header", this.header)
                .add("payload", this.payload)
                .toString();
    }
}
