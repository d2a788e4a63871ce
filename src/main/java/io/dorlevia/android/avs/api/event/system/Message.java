/*
 * Maps a JSON object with header and payload keys, and always reads the payload as a code plus a
 * description, whatever the header names. Gson fills the public fields directly, so any key absent
 * from the input stays null.
 */
package io.dorlevia.android.avs.api.event.system;

import com.google.common.base.MoreObjects;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a message made of a header and an error payload.
 */
public class Message {

    @SerializedName("header")
    public MessageHeader header;
    @SerializedName("payload")
    public ErrorPayload payload;

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("header", header).add("payload", payload).toString();
    }

    public static final class MessageHeader {

        @SerializedName("namespace")
        public String namespace;

        @SerializedName("name")
        public String name;

        @SerializedName("messageId")
        public String messageId;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("namespace", namespace)
                    .add("name", name)
                    .add("messageId", messageId)
                    .toString();
        }
    }

    /**
     * Both fields are plain strings, so code values pass through unchanged and are never checked
     * against a fixed set.
     */
    public static final class ErrorPayload {

        @SerializedName("code")
        public String code;

        @SerializedName("description")
        public String description;

        @Override
        public final String toString() {
            return MoreObjects.toStringHelper(this).add("code", code).add("description", description).toString();
        }
    }
}
