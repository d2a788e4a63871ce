package io.dorlevia.android.avs.api.client;

import android.app.Application;
import android.content.Context;

import b.ad;

import c.e;

import d.m;

import io.a.f_2;
import io.a.h_2;
import io.dorlevia.android.avs.api.responses.DirectiveList;
import io.dorlevia.android.avs.api.responses.ResponseParser;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.util.JsonUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one long-lived directive stream open, plus a ping every 5 minutes. Both subscriptions live
 * in disposables so close and open can cancel them together.
 */
public class DownchannelManager {

    static final String TAG = DownchannelManager.class.getSimpleName();
    private final Context context;
    final ResponseParser responseParser;
    DownchannelListener listener;
    private io.a.b.a_2 disposables = new io.a.b.a_2();

    AvsApiService service;

    DownchannelManager(
            Application context, String baseUrl, String authToken, ResponseParser responseParser
    ) {
        String.format("Injected %s", TAG);
        this.context = context;
        // Uses the long-polling service with one-hour timeouts. The short-timeout service would
        // end the stream after 10 s without data.
        this.service = ServiceFactory.createLongPollingService(AvsApiService.class, baseUrl, authToken, context.getCacheDir());
        this.responseParser = responseParser;
    }

    /**
     * Cancels the stream and the ping timer, then drops the listener so late callbacks find no one
     * to notify.
     */
    public final void close() {
        disposables.b();
        listener = null;
    }

    /**
     * Earlier subscriptions are cancelled before new ones start. Calling open twice therefore
     * leaves exactly one stream and one ping timer.
     */
    public final void open(DownchannelListener listener) {
        this.listener = listener;
        disposables.b();

        disposables.a(
                // concatMap (not flatMap) disposes the line stream before it cancels the call, so the
                // IOException of a stream cancelled by open or close finds the emitter disposed.
                service.openDownChannel().map(ad::new).to(f_2::new).concatMap(response -> {
                    e source = response.c();
                    return f_2.a((h_2<String>) emitter -> {
                        // onClosed runs each time a new stream starts, before any line is read.
                        if (null != DownchannelManager.this.listener) {
                            DownchannelManager.this.listener.onClosed();
                        }

                        try {
                            // Emit each line of the stream until it is exhausted or disposed
                            while (!source.c() && !emitter.b()) {
                                String directiveString = source.o();
                                emitter.a(directiveString);
                            }
                            source.close();
                        } catch (IOException e) {
                            // An IOException is passed on only while a listener is set and the
                            // emitter is still active. Otherwise the stream falls through to
                            // completion below.
                            if (null != DownchannelManager.this.listener && !emitter.b()) {
                                emitter.a(e);
                            }
                            String.format("Error on the downchannel with message: %s", e.getMessage());
                            try {
                                source.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Completion is signalled only while the emitter is still active.
                        if (!emitter.b()) {
                            emitter.k_();
                        }
                    });
                }).to(f_2::new)
                        .b(io.a.h.a_2.a())
                        .a(io.a.a.b.a_2.a())
                        .c(new io.a.f.a_2<String>() {
                            @Override
                            public final void a(Throwable e) {
                                DownchannelListener listener = DownchannelManager.this.listener;
                                if (null != listener) {
                                    listener.onError(new AvsException(e));
                                }
                            }

                            @Override
                            public final void j_() {
                            }

                            @Override
                            public final void a_(String directiveString) {
                                DownchannelListener listener = DownchannelManager.this.listener;
                                if (null != listener && JsonUtils.isJsonObject(directiveString)) {
                                    DirectiveList directives = responseParser.parseText(directiveString);
                                    listener.onDirective(directives);
                                }
                            }
                        }));

        // The first ping fires with 0 delay, then every 5 minutes. Each tick builds a fresh call
        // from the current service.
        disposables.a(f_2.a(0L, 5L, TimeUnit.MINUTES, io.a.h.a_2.a())
                .c(new DownchannelPingFunction(this))
                .a((io.a.d.d_2<d.b_2<ad>>) responseBodyCall -> {
                    responseBodyCall.a(new d.d_2<ad>() {
                        @Override
                        public final void a(d.b_2<ad> call, m<ad> response) {
                            // An unsuccessful reply reaches the listener as a generic "Ping
                            // failure". The status code is not included.
                            if (response.d()) {
                                // Ping succeeded; nothing to report
                            } else {
                                String.format("Downchannel ping AVS failed with response code: %d", response.a());
                                DownchannelListener listener = DownchannelManager.this.listener;
                                if (null != listener) {
                                    listener.onError(new AvsException("Ping failure"));
                                }
                            }
                        }

                        @Override
                        public final void a(d.b_2<ad> call, Throwable t) {
                            String.format("Downchannel ping failed with error: %s", t.getMessage());
                            DownchannelListener listener = DownchannelManager.this.listener;
                            if (null != listener) {
                                listener.onError(new AvsException(t));
                            }
                        }
                    });
                })
                .a(io.a.a.b.a_2.a())
                .b());
    }
    /**
     * Rebuild the cached service for a new configuration.
     * @param baseUrl the url of the server the service will hit.
     * @param token the auth token to be used in the Authorization header.
     */
    public final void reconfigure(String baseUrl, String token) {
        // The service is replaced before open, so the new stream and later pings both use the new
        // URL and token. The manager reopens only if a listener is set.
        this.service = ServiceFactory.createLongPollingService(AvsApiService.class, baseUrl, token, context.getCacheDir());
        if (null != listener) {
            open(listener);
        }
    }

    /**
     * onError may be called for both stream and ping failures. onDirective gets only lines that
     * parsed as JSON objects.
     */
    public interface DownchannelListener {
        void onDirective(DirectiveList directives);
        void onClosed();
        void onError(Exception e);
    }
}
