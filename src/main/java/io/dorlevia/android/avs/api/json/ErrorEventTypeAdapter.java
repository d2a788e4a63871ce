/*
 * Reads a JSON object with "header" and "payload" members into a Message, filling a MessageHeader
 * with namespace, name and messageId and an ErrorPayload with code and description through Gson's
 * streaming reader. Unlike the directive reader, the two members are matched by key, so they may
 * come in either order. Either may be missing, which leaves its field of the Message unassigned
 * here. Unknown members at both levels are skipped.
 */
package io.dorlevia.android.avs.api.json;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;

import io.dorlevia.android.avs.api.event.system.Message;

import java.io.IOException;

/**
 * Typed as TypeAdapter<Object>, so the caller must cast the returned Message.
 */
public final class ErrorEventTypeAdapter extends TypeAdapter<Object> {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        // peek consumes nothing, so a non-object top-level value fails with JsonParseException
        // before the reader moves.
        if (in.peek() != JsonToken.BEGIN_OBJECT) {
            throw new JsonParseException("Json error");
        }
        // Created before the loop, so read returns a Message object even for {}.
        Message errorEvent = new Message();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "header":
                    Message.MessageHeader eventHeader = new Message.MessageHeader();
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "namespace":
                                eventHeader.namespace = in.nextString();
                                break;
                            case "name":
                                eventHeader.name = in.nextString();
                                break;
                            case "messageId":
                                eventHeader.messageId = in.nextString();
                                break;
                            default:
                                // dialogRequestId and any other header key are skipped here.
                                in.skipValue();
                        }
                    }
                    in.endObject();
                    errorEvent.header = eventHeader;
                    break;
                case "payload":
                    // The payload must be an object; beginObject throws IllegalStateException on a
                    // string or null.
                    Message.ErrorPayload errorPayload = new Message.ErrorPayload();
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "code":
                                errorPayload.code = in.nextString();
                                break;
                            case "description":
                                errorPayload.description = in.nextString();
                                break;
                            default:
                                in.skipValue();
                        }
                    }
                    in.endObject();
                    // If "payload" repeats, the later ErrorPayload replaces the earlier one.
                    errorEvent.payload = errorPayload;
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return errorEvent;
    }
}
