package io.dorlevia.android.avs.api.events2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import com.google.gson.Gson;

import retrofit2.Response;

import io.reactivex.Observable;
import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.responses.Result;
import io.dorlevia.android.avs.common.AvsException;

import java.io.IOException;

/**
 * Sends one event with an optional attachment and passes each outcome to a ResultListener as a
 * Result.
 */
public class EventSender {
    private static final String tag = EventSender.class.getSimpleName();
    private AvsClient client;
    private MultipartBody.Part metadata;
    private MultipartBody.Part attachment;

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
    public EventSender(final AvsClient client, final Object metadata, final MultipartBody.Part attachment) {
        this.client = client;
        this.metadata = buildMetadataPart(metadata);
        this.attachment = attachment;
    }

    /**
     * Serialises with default Gson settings into a part named "metadata" with a JSON content type.
     * The metadata object must not be null, because getClass is called on it.
     */
    private static MultipartBody.Part buildMetadataPart(final Object metadata) {
        Gson gson = new Gson();
        String json = gson.toJson(metadata);
        String.format("Gson serialized %s to: %s", metadata.getClass().getSimpleName(), json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        return MultipartBody.Part.createFormData("metadata", null, body);
    }

    public final io.reactivex.observers.DisposableObserver<Response<ResponseBody>> send(final ResultListener listener) {
        Observable<Response<ResponseBody>> call;
        // A present attachment sends both parts through client.service.sendEvent; without one,
        // only the metadata part goes through client.sendEvent.
        if (attachment != null) {
            call = client.service.sendEvent(metadata, attachment);
        } else {
            call = client.sendEvent(metadata);
        }

        // Create an observer to handle result
        io.reactivex.observers.DisposableObserver<Response<ResponseBody>> subscriber = new io.reactivex.observers.DisposableObserver<Response<ResponseBody>>() {
            @Override
            public final void onError(Throwable t) {
                listener.onResult(new Result(t));
            }
            @Override
            public final void onComplete() {}
            @Override
            public final void onNext(Response<ResponseBody> response) {
                // A non-success response becomes a failed Result with an AvsException whose text
                // comes from response.errorBody().string(), or is "error" if reading it throws IOException.
                if (!response.isSuccessful()) {
                    String error = "error";
                    try { error = response.errorBody().string(); } catch (IOException e) { }
                    listener.onResult(new Result(new AvsException(error)));
                } else {
                    listener.onResult(new Result(response));
                }
            }
        };

        // Subscribe the Observer to the Observable
        call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subscriber);

        return subscriber;
    }

    /**
     * Receives either a successful Result holding the response or a failed one holding the
     * throwable.
     */
    public interface ResultListener {
        void onResult(final Result result);
    }
}
