package io.dorlevia.android.avs.api.json;

import com.google.gson.c.a_2;
import com.google.gson.c.b_2;
import com.google.gson.c.c_2;
import com.google.gson.o;
import com.google.gson.u;

import io.dorlevia.android.avs.api.event.system.Message;

import java.io.IOException;

/**
 * Reads an error event object. It accepts only an object at the top level and throws the "Json
 * error" exception otherwise.
 */
public final class ErrorEventTypeAdapter extends u {

    @Override
    public final void a(c_2 out, Object value) throws IOException {
    }

    @Override
    public final Object a(a_2 in) throws IOException {
        if (in.f() != b_2.BEGIN_OBJECT) {
            throw new o("Json error");
        }
        // The returned message is always this new instance, even when the input has no "header" or
        // "payload" keys.
        Message errorEvent = new Message();
        in.c();
        while (in.e()) {
            switch (in.h()) {
                case "header":
                    Message.MessageHeader eventHeader = new Message.MessageHeader();
                    in.c();
                    while (in.e()) {
                        switch (in.h()) {
                            case "namespace":
                                eventHeader.namespace = in.i();
                                break;
                            case "name":
                                eventHeader.name = in.i();
                                break;
                            case "messageId":
                                eventHeader.messageId = in.i();
                                break;
                            default:
                                in.o();
                        }
                    }
                    in.d();
                    errorEvent.header = eventHeader;
                    break;
                case "payload":
                    // Only "code" and "description" are recognised inside the payload. Every other
                    // key takes the default branch.
                    Message.ErrorPayload errorPayload = new Message.ErrorPayload();
                    in.c();
                    while (in.e()) {
                        switch (in.h()) {
                            case "code":
                                errorPayload.code = in.i();
                                break;
                            case "description":
                                errorPayload.description = in.i();
                                break;
                            default:
                                in.o();
                        }
                    }
                    in.d();
                    errorEvent.payload = errorPayload;
                    break;
                default:
                    in.o();
            }
        }
        in.d();
        return errorEvent;
    }
}
