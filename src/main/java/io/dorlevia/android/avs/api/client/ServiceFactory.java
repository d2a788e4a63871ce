package io.dorlevia.android.avs.api.client;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import com.google.common.base.Strings;
import com.google.gson.GsonBuilder;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;

import io.dorlevia.android.avs.api.client.headers.AuthorizationInterceptor;
import io.dorlevia.android.avs.api.client.headers.BoundaryInterceptor;
import io.dorlevia.android.avs.api.client.tls.TlsConfig;
import io.dorlevia.android.avs.api.json.AuthTokenTypeAdapter;
import io.dorlevia.android.avs.api.responses.AuthToken;
import io.dorlevia.android.avs.util.StringUtils;

import java.io.File;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ServiceFactory {

    private static final String TAG = ServiceFactory.class.getSimpleName();
    /**
     * Used when a null or empty base URL is passed. It is also preset on retrofitBuilder when the
     * class loads.
     */
    public static String defaultBaseUrl = "https://avs-alexa-na.amazon.com";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB). Only caches created after a change to this
     * value use the new size.
     */
    public static int cacheSizeBytes = 10 * 1024 * 1024;

    /**
     * These builders are static and shared by every createService and createLongPollingService
     * call. Each call reconfigures them, so any setting a call does not overwrite carries over
     * from the previous call.
     */
    private static OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    private static GsonBuilder gsonBuilder =
            new GsonBuilder().registerTypeAdapter(AuthToken.class, new AuthTokenTypeAdapter());
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder()
                    .baseUrl(defaultBaseUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonBuilder.create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()));

    /**
     * Create a "service" with 10 second read and connection timeouts and no ping frames.
     * @param serviceClass the class the service will be defined by.
     * @param baseUrl the url of the server the service will hit.
     * @param token the auth token to be used in the Authorization header.
     * @param cacheDir the directory to store cache information.
     * @param <S> the retrofit2 "service" class that will be created.
     * @return the retrofit2 "service" of the give class.
     */
    public static <S> S createService(Class<S> serviceClass, String baseUrl, String token, File cacheDir) {
        // A null or empty baseUrl falls back to defaultBaseUrl. A URL is set on every call so one
        // from an earlier call never lingers.
        if (!Strings.isNullOrEmpty(baseUrl)) {
            retrofitBuilder.baseUrl(baseUrl);
        } else {
            baseUrl = defaultBaseUrl;
            retrofitBuilder.baseUrl(baseUrl);
        }
        String.format("Base URL: %s", baseUrl);

        // Every configure step changes the shared okHttpBuilder. The builder becomes a client only
        // on the line after these steps, so all of them must run first.
        configureProtocols();
        // 10 s read timeout, 10 s connect timeout, and a ping interval of 0, which per the doc
        // comment means no ping frames.
        configureTimeouts(10L, 10L, 0L);
        configureCache(cacheDir);
        configureInterceptors(token);

        retrofitBuilder.client(okHttpBuilder.build());
        return retrofitBuilder.build().create(serviceClass);
    }

    private static void configureProtocols() {
        List<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_1_1);
        protocolList.add(Protocol.HTTP_2);
        okHttpBuilder.protocols(protocolList);
        String.format("Setting supported protocols: %s", StringUtils.join(protocolList));

        // If TLS setup throws, the exception is swallowed. The builder then keeps the socket
        // factory and connection specs it already had, from an earlier call or its defaults.
        try {
            okHttpBuilder.sslSocketFactory(TlsConfig.createSocketFactory(), TlsConfig.defaultTrustManager());
            List<ConnectionSpec> connectionSpecs = TlsConfig.connectionSpecs();
            String.format("Setting TLS 1.2 connection specs: %s", connectionSpecs);
            okHttpBuilder.connectionSpecs(connectionSpecs);
        } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException ignored) {
        }
    }

    /**
     * All three values are in seconds.
     */
    private static void configureTimeouts(long readTimeoutSeconds, long connectTimeoutSeconds,
                                          long pingIntervalSeconds) {
        String.format("Setting read timeout: %ds", readTimeoutSeconds);
        okHttpBuilder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        String.format("Setting connection timeout: %ds", connectTimeoutSeconds);
        okHttpBuilder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        String.format("Setting ping frame interval: %ds", pingIntervalSeconds);
        okHttpBuilder.pingInterval(pingIntervalSeconds, TimeUnit.SECONDS);
    }

    /**
     * A null cacheDir adds no cache. Any cache set by an earlier call stays on the shared builder.
     */
    private static void configureCache(File cacheDir) {
        if (null != cacheDir) {
            okhttp3.Cache cache = new okhttp3.Cache(cacheDir, cacheSizeBytes);
            String.format("Setting cache with size: %s", cacheSizeBytes);
            okHttpBuilder.cache(cache);
        }
    }

    /**
     * The list cleared here is refilled below. Repeated calls therefore do not pile up
     * interceptors that still carry earlier tokens.
     */
    private static void configureInterceptors(String token) {
        okHttpBuilder.interceptors().clear();
        if (!Strings.isNullOrEmpty(token)) {
            String.format("Setting authorization interceptor with access token: %s", token);
            okHttpBuilder.addInterceptor(new AuthorizationInterceptor(token));
        }
        String boundary;
        // The boundary interceptor uses the same condition as authorization. Without a token,
        // neither is added.
        if (!Strings.isNullOrEmpty(token)) {
            boundary = "--this-is-a-boundary";
            String.format("Setting boundary interceptor with string: %s", boundary);
            okHttpBuilder.addInterceptor(new BoundaryInterceptor(boundary));
        }
        // The logging interceptor is always added, at level NONE.
        okhttp3.logging.HttpLoggingInterceptor.Level logLevel = okhttp3.logging.HttpLoggingInterceptor.Level.NONE;
        String.format("Setting logging interceptor with level: %s", logLevel);
        okHttpBuilder.addInterceptor(new okhttp3.logging.HttpLoggingInterceptor().setLevel(logLevel));
    }

    /**
     * Create a "service" that doesn't care about network steadiness for an hour
     * and pings between polls every 5 minutes.
     * @param serviceClass the class the service will be defined by.
     * @param baseUrl the url of the server the service will hit.
     * @param token the auth token to be used in the Authorization header.
     * @param cacheDir the directory to store cache information.
     * @param <S> the retrofit2 "service" class that will be created.
     * @return the retrofit2 "service" of the give class.
     */
    public static <S> S createLongPollingService(Class<S> serviceClass, String baseUrl, String token, File cacheDir) {
        if (!Strings.isNullOrEmpty(baseUrl)) {
            retrofitBuilder.baseUrl(baseUrl);
        } else {
            baseUrl = defaultBaseUrl;
            retrofitBuilder.baseUrl(baseUrl);
        }
        String.format("Base URL: %s", baseUrl);

        configureProtocols();
        // 3600 s is one hour for the read and connect timeouts, so the long-lived stream is not
        // cut. 300 s is a 5-minute ping interval.
        configureTimeouts(3600L, 3600L, 300L);
        configureCache(cacheDir);
        configureInterceptors(token);

        retrofitBuilder.client(okHttpBuilder.build());
        return retrofitBuilder.build().create(serviceClass);
    }
}
