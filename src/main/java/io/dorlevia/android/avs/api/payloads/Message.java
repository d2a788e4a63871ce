/*
 * Generic message shape made of a header and a payload, serialized under the keys header and
 * payload. The header holds only namespace and name, and the payload is an empty marker interface.
 * The alerts, playback, progress and volume message classes subclass this and fix a concrete
 * payload type through their constructors.
 */
package io.dorlevia.android.avs.api.payloads;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

public class Message {

    @SerializedName("header")
    public Header header;

    @SerializedName("payload")
    public Payload payload;

    /**
     * The fields are public, so they can be replaced after construction; no null check runs here
     * or in the subclasses.
     */
    public Message(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public static final class Header {
        @SerializedName("namespace")
        private String namespace;
        @SerializedName("name")
        private String name;

        @SuppressWarnings("unused")
        public Header() {
        }

        public Header(String namespace, String name) {
            this.namespace = namespace;
            this.name = name;
        }

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("namespace", this.namespace)
                    .add("name", this.name)
                    .toString();
        }
    }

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
