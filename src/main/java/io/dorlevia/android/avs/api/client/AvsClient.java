/*
 * Wraps an AvsApiService built by ServiceFactory.createService, with 10-second read and connect
 * timeouts and no ping frames, and forwards single-part events to it. rebuildService swaps in a
 * service for a new base URL or token and reuses the application cache directory; an empty base
 * URL falls back to the factory default.
 */
package io.dorlevia.android.avs.api.client;

import android.app.Application;
import android.content.Context;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.Response;

import io.reactivex.Observable;

public class AvsClient {

    private static final String TAG = AvsClient.class.getSimpleName();
    private final Context context;

    public AvsApiService service;
    /** The endpoint the device configuration names; the active-endpoint setting is what the client uses. */
    public String endpoint;

    AvsClient(Application context, String baseUrl, String authToken) {
        String.format("Injected %s", TAG);
        this.context = context;
        this.service = ServiceFactory.createService(AvsApiService.class, baseUrl, authToken, context.getCacheDir());
    }

    public final Observable<Response<ResponseBody>> sendEvent(MultipartBody.Part metadata) {
        return service.sendEvent(metadata);
    }

    public final void rebuildService(String baseUrl, String authToken) {
        // sendEvent reads this field on every call, so only calls made after the swap use the new
        // service.
        this.service = ServiceFactory.createService(AvsApiService.class, baseUrl, authToken, this.context.getCacheDir());
    }
}
