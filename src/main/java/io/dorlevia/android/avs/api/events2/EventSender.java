package io.dorlevia.android.avs.api.events2;

import b.ab;
import b.ad;
import b.v;
import b.w;

import com.google.gson.Gson;

import d.m;

import io.a.f_2;
import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;

import java.io.IOException;

/**
 * Sends one event with an optional attachment and passes each outcome to a Listener2 as a Result.
 */
public class EventSender {
    private static final String tag = EventSender.class.getSimpleName();
    private AvsClient client;
    private w.b_2 metadata;
    private w.b_2 attachment;

    /**
     * Construct EventSender for JSON-only payloads
     * @param metadata object serialized as the JSON metadata part
     */
    public EventSender(final AvsClient client, final Object metadata) {
        this.client = client;
        this.metadata = buildMetadataPart(metadata);
    }

    /**
     * Construct EventSender for payloads that have JSON metadata and an attachment
     * @param metadata object serialized as the JSON metadata part
     * @param attachment multipart part sent along with the metadata
     */
    public EventSender(final AvsClient client, final Object metadata, final w.b_2 attachment) {
        this.client = client;
        this.metadata = buildMetadataPart(metadata);
        this.attachment = attachment;
    }

    /**
     * Serialises with default Gson settings into a part named "metadata" with a JSON content type.
     * The metadata object must not be null, because getClass is called on it.
     */
    private static w.b_2 buildMetadataPart(final Object metadata) {
        Gson gson = new Gson();
        String json = gson.toJson(metadata);
        String.format("Gson serialized %s to: %s", metadata.getClass().getSimpleName(), json);
        ab body = ab.a(v.a("application/json; charset=UTF-8"), json);
        return w.b_2.a("metadata", body);
    }

    public final io.a.f.a_2<m<ad>> send(final Listener2 listener) {
        f_2<m<ad>> call;
        // A present attachment sends both parts through client.service.sendEvent; without one,
        // only the metadata part goes through client.sendEvent.
        if (attachment != null) {
            call = client.service.sendEvent(metadata.real, attachment.real).map(m<ad>::new).to(f_2::new);
        } else {
            call = client.sendEvent(metadata);
        }

        // Create an observer to handle result
        io.a.f.a_2<m<ad>> subscriber = new io.a.f.a_2<m<ad>>() {
            @Override
            public final void a(Throwable t) {
                listener.onResult(new Result(t));
            }
            @Override
            public final void j_() {}
            @Override
            public final void a_(m<ad> response) {
                // A non-success response becomes a failed Result with an AvsException whose text
                // comes from response.f().e(), or is "error" if reading it throws IOException.
                if (!response.d()) {
                    String error = "error";
                    try { error = response.f().e(); } catch (IOException e) { }
                    listener.onResult(new Result(new AvsException(error)));
                } else {
                    listener.onResult(new Result(response));
                }
            }
        };

        // Subscribe the Observer to the Observable
        call.b(io.a.h.a_2.a())
            .a(io.a.a.b.a_2.a())
            .a(subscriber);

        return subscriber;
    }

    /**
     * Receives either a successful Result holding the response or a failed one holding the
     * throwable.
     */
    public interface Listener2 {
        void onResult(final Result result);
    }
}
