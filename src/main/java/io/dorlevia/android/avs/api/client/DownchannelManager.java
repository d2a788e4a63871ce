/*
 * Keeps one streamed directive connection open and turns each JSON line on it into a DirectiveList
 * for a single listener, with a ping every five minutes alongside it. open() puts the stream
 * subscription and the ping timer in one CompositeDisposable, so a later open(), close() or
 * reconfigure() stops both together. Lines are read on an I/O thread and handed to the listener on
 * the Android main thread. The service comes from ServiceFactory.createLongPollingService, whose
 * hour-long read timeout lets the stream sit idle between directives.
 */
package io.dorlevia.android.avs.api.client;

import android.app.Application;
import android.content.Context;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.dorlevia.android.avs.api.responses.DirectiveList;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.util.JsonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DownchannelManager {

    static final String TAG = DownchannelManager.class.getSimpleName();
    private final Context context;
    final ResponseParser responseParser;
    /**
     * Null means closed; every callback re-reads it, so work still in flight after close() reports
     * nothing.
     */
    DownchannelListener listener;
    /**
     * It is only ever cleared and never disposed, so the next open() can refill it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Reassigned by reconfigure(); DownchannelPingFunction reads it on each tick, so pings follow
     * the newest service.
     */
    AvsApiService service;

    DownchannelManager(
            Application context, String baseUrl, String authToken, ResponseParser responseParser
    ) {
        String.format("Injected %s", TAG);
        this.context = context;
        this.service = ServiceFactory.createLongPollingService(AvsApiService.class, baseUrl, authToken, context.getCacheDir());
        this.responseParser = responseParser;
    }

    public final void close() {
        // Clearing stops the reader and the timer, but pings already enqueued still call back,
        // which is why the listener is nulled as well.
        disposables.clear();
        listener = null;
    }

    public final void open(DownchannelListener listener) {
        this.listener = listener;
        // Any previous stream and timer are dropped before new ones start, so at most one of each
        // is active per manager.
        disposables.clear();

        disposables.add(
                // concatMap (not flatMap) disposes the line stream before it cancels the call, so the
                // IOException of a stream cancelled by open or close finds the emitter disposed.
                service.openDownChannel().concatMap(response -> {
                    BufferedSource source = response.source();
                    return Observable.create((ObservableOnSubscribe<String>) emitter -> {
                        // onClosed fires each time a response begins to be read, before its first
                        // line.
                        if (null != DownchannelManager.this.listener) {
                            DownchannelManager.this.listener.onClosed();
                        }

                        try {
                            // Emit each line of the stream until it is exhausted or disposed
                            while (!source.exhausted() && !emitter.isDisposed()) {
                                String directiveString = source.readUtf8Line();
                                emitter.onNext(directiveString);
                            }
                            source.close();
                        } catch (IOException e) {
                            // The error is forwarded only while someone is listening and the
                            // stream wasn't disposed by open() or close(); in every case the
                            // source is closed below.
                            if (null != DownchannelManager.this.listener && !emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            String.format("Error on the downchannel with message: %s", e.getMessage());
                            try {
                                source.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // onError leaves the emitter disposed, so this completes only a stream
                        // that ran out or whose error was dropped.
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    });
                })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
                            @Override
                            public final void onError(Throwable e) {
                                // Failures of the request itself and reader errors both land here,
                                // wrapped in AvsException; the local copy guards against a close()
                                // between the check and the call.
                                DownchannelListener listener = DownchannelManager.this.listener;
                                if (null != listener) {
                                    listener.onError(new AvsException(e));
                                }
                            }

                            @Override
                            public final void onComplete() {
                            }

                            @Override
                            public final void onNext(String directiveString) {
                                DownchannelListener listener = DownchannelManager.this.listener;
                                // Lines that JsonUtils.isJsonObject rejects are skipped silently;
                                // each accepted line is parsed on its own.
                                if (null != listener && JsonUtils.isJsonObject(directiveString)) {
                                    DirectiveList directives = responseParser.parseText(directiveString);
                                    listener.onDirective(directives);
                                }
                            }
                        }));

        // An initial delay of 0 sends the first ping as soon as the channel opens.
        disposables.add(Observable.interval(0L, 5L, TimeUnit.MINUTES, io.reactivex.schedulers.Schedulers.io())
                .map(new DownchannelPingFunction(this))
                .doOnNext((io.reactivex.functions.Consumer<retrofit2.Call<ResponseBody>>) responseBodyCall -> {
                    // Enqueued calls run outside this chain, so clearing the disposables does not
                    // cancel them.
                    responseBodyCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                        @Override
                        public final void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                            // Any status outside 200-299 is reported to the listener as a ping
                            // failure, while the stream itself is left running.
                            if (response.isSuccessful()) {
                                // Ping succeeded; nothing to report
                            } else {
                                String.format("Downchannel ping AVS failed with response code: %d", response.code());
                                DownchannelListener listener = DownchannelManager.this.listener;
                                if (null != listener) {
                                    listener.onError(new AvsException("Ping failure"));
                                }
                            }
                        }

                        @Override
                        public final void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                            String.format("Downchannel ping failed with error: %s", t.getMessage());
                            DownchannelListener listener = DownchannelManager.this.listener;
                            if (null != listener) {
                                listener.onError(new AvsException(t));
                            }
                        }
                    });
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe());
    }
    /**
     * Rebuild the cached service for a new configuration.
     * @param baseUrl the url of the server the service will hit.
     * @param token the auth token to be used in the Authorization header.
     */
    public final void reconfigure(String baseUrl, String token) {
        // When the channel is open it reopens at once on the new service; when it is closed, the
        // new service waits for the next open().
        this.service = ServiceFactory.createLongPollingService(AvsApiService.class, baseUrl, token, context.getCacheDir());
        if (null != listener) {
            open(listener);
        }
    }

    public interface DownchannelListener {
        void onDirective(DirectiveList directives);
        void onClosed();
        void onError(Exception e);
    }
}
