package io.dorlevia.android.avs.api.event.system;

import com.google.a.a.c_2;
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
        return c_2.a(this).a("header", header).a("payload", payload).toString();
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
            return c_2.a(this)
                    .a("namespace", namespace)
                    .a("name", name)
                    .a("messageId", messageId)
                    .toString();
        }
    }

    /**
     * Gson leaves code and description null when the JSON lacks them.
     */
    public static final class ErrorPayload {

        @SerializedName("code")
        public String code;

        @SerializedName("description")
        public String description;

        @Override
        public final String toString() {
            return c_2.a(this).a("code", code).a("description", description).toString();
        }
    }
}
