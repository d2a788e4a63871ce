/*
 * Connects the app's screens to the voice service: it reads user settings from SharedPreferences,
 * gets access tokens through the AuthManager, and passes EventBus events on to one
 * DirectiveListener. The constructor writes default settings once. After that, initRequestContext
 * has to run before resume can pass onResume to the request context. requestAccessToken picks a
 * token path by product type. For device products it uses a stored token, refreshes it, or throws
 * IllegalStateException, and onReauthorizeEventReceived turns that exception into an AvsErrorEvent
 * on the bus.
 */
package io.dorlevia.android.avs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import io.reactivex.Observable;
import io.schedulers.Schedulers;
import io.dorlevia.android.avs.api.auth.AuthorizeCallback;
import io.dorlevia.android.avs.api.auth.AuthManager;
import io.dorlevia.android.avs.api.auth.DeviceRequestRunnable;
import io.dorlevia.android.avs.api.auth.MobileRequestRunnable;
import io.dorlevia.android.avs.api.auth.ProductType;
import io.dorlevia.android.avs.api.auth.TokenManager;
import io.dorlevia.android.avs.api.auth.RefreshTokenMapper;
import io.dorlevia.android.avs.api.auth.StoredTokenMapper;
import io.dorlevia.android.avs.component.AlertManager;
import io.dorlevia.android.avs.common.AvsException;
import io.dorlevia.android.avs.common.Directive;
import io.dorlevia.android.avs.common.DirectiveSink;
import io.dorlevia.android.avs.event.AvsErrorEvent;
import io.dorlevia.android.avs.event.AvsEvent;
import io.dorlevia.android.avs.event.ReauthorizeEvent;
import io.dorlevia.android.avs.event.StopListeningEvent;
import io.dorlevia.android.avs.service.AvsService;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Controller class for interacting with the Alexa Voice Service.
 */
public class AvsController {
    public static final String TAG = AvsController.class.getSimpleName();

    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Settings store for "hold-to-talk", "eos-sensitivity" and "access_token"; the constructor
     * seeds it on first use.
     */
    public final SharedPreferences preferences;
    /**
     * Holds the request context, product type, token manager and the disposables that
     * requestAccessToken relies on.
     */
    public final AuthManager connection;
    public final AlertManager alertManager;

    public final org.greenrobot.eventbus.EventBus eventBus;
    /**
     * May be null, and both event handlers drop their event in that case.
     */
    public DirectiveListener directiveListener;
    public DirectiveSink directiveSink;

    // Dependencies are injected.
    AvsController(
            final io.reactivex.disposables.CompositeDisposable disposables,
            final SharedPreferences preferences,
            final AuthManager connection,
            final AlertManager alertManager,
            final org.greenrobot.eventbus.EventBus eventBus
    ) {
        String.format("Injected %s", TAG);
        this.disposables = disposables;
        this.preferences = preferences;
        this.connection = connection;
        this.alertManager = alertManager;
        this.eventBus = eventBus;
        // The flag stops later constructions from overwriting values the user changed. For
        // example, the first run writes eos-sensitivity 50 and later runs skip this block; apply
        // writes asynchronously.
        if (!preferences.getBoolean("has-set-default-values", false)) {
            preferences.edit()
                    .putBoolean("has-set-default-values", true)
                    .putBoolean("bluetooth-auto-connect", false)
                    .putInt("eos-sensitivity", 50)
                    .putBoolean("hold-to-talk",false)
                    .apply();
        }
    }

    /**
     * Starts AvsService with an explicit Intent from any Context.
     */
    public static void startService(final Context context) {
        context.startService(new Intent(context, AvsService.class));
    }

    /**
     * avs event.
     * @param event the event avs
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvsEventReceived(final AvsEvent event) {
        if (directiveListener != null) {
            directiveListener.onDirective(event.state, event.message);
        }
    }

    /**
     * avs error event.
     * @param event the event avs error
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvsErrorEventReceived(final AvsErrorEvent event) {
        if (directiveListener != null) {
            directiveListener.onError(event.message);
        }
    }

    /**
     * onDirective receives the event's state and message, and onError receives the error message;
     * both are called on the main thread by the handlers above.
     */
    public interface DirectiveListener {
        void onDirective(final Directive directive, final String status);

        void onError(final String message);
    }

    /**
     * on resume, and set the service prompt text.
     */
    public final void resume() {
        // The request context stays null until initRequestContext has built one.
        if (connection.requestContext != null) {
            connection.requestContext.onResume();
        }
        // promptText is a static field on AvsService, so every user of the service sees the same
        // text; with the default hold-to-talk of false the "Press" text is used.
        if (isHoldToTalk())
            AvsService.promptText = "Hold the button and start speaking.";
        else
            AvsService.promptText = "Press the button and start speaking.";
    }

    /**
     * reauthorize event.
     * @param event the event reauthorize
     */
    @org.greenrobot.eventbus.Subscribe
    public void onReauthorizeEventReceived(final ReauthorizeEvent event) {
        // Success and cancel are ignored here, and unlike the other handlers no ThreadMode is
        // given. A failure, or no stored token to refresh, reaches the screen as an error.
        final AuthManager.LoginCallback callback = new AuthManager.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(final Exception ex) {
                // The exception message may be null, and it is posted as is.
                eventBus.post(new AvsErrorEvent(ex.getMessage()));
            }
        };
        // Only device product types throw IllegalStateException, when no usable stored or
        // refreshable token exists; other failures come back through the callback.
        try {
            requestAccessToken(callback);
        } catch (IllegalStateException e) {
            callback.onError(e);
        }
    }

    /**
     * init request context.
     * @param context the context
     */
    public final void initRequestContext(final Activity context) {
        // The created context is stored on the AuthManager, and the registered AuthorizeCallback
        // sends authorization results back to that same connection.
        connection.requestContext = RequestContext.create(context);
        if (connection.requestContext != null) {
            connection.requestContext.registerListener(new AuthorizeCallback(connection));
            String.format("RequestContext built with %s", context.getClass().getSimpleName());
        }
    }

    /**
     * request access token.
     * @param callback the callback
     */
    public final void requestAccessToken(final AuthManager.LoginCallback callback) {
        // Mobile products fetch through the token manager; headless and device products use stored
        // preferences; any other type gets an AvsException through the callback.
        if (connection.productType == ProductType.MOBILE_PRODUCT) {
            connection.tokenManager.fetchToken(new MobileRequestRunnable(connection, callback));
        } else {
            if (connection.productType == ProductType.HEADLESS_ANDROID_PRODUCT
                    || connection.productType == ProductType.ANDROID_DEVICE) {
                final io.reactivex.disposables.CompositeDisposable authDisposables = connection.disposables;
                final TokenManager tokenManager = connection.tokenManager;
                final DeviceRequestRunnable observer = new DeviceRequestRunnable(connection, callback);
                // These values come from the token manager's preferences, not this controller's
                // preferences field.
                final String accessToken = tokenManager.preferences.getString("access_token", null);
                final String refreshToken = tokenManager.preferences.getString("refresh_token", null);
                // A missing expiry defaults to 0, so the token counts as expired:
                // currentTimeMillis is always above 0.
                final long expiry = tokenManager.preferences.getLong("token_expires", 0L);
                final String clientId = tokenManager.preferences.getString("client_id", null);
                String.format("accessToken=%s\nrefreshToken=%s\nexpiry=%s", accessToken, refreshToken,
                        expiry);
                // With no stored access token this falls straight to the exception, even when a
                // refresh token exists.
                if (accessToken != null) {
                    io.reactivex.observers.DisposableObserver disposable;
                    // A stored token that has not expired yet is used as is.
                    if (expiry > System.currentTimeMillis()) {
                        // Observable.just calls getStoredToken immediately on the calling thread;
                        // only delivery moves to the new thread and back to the main thread.
                        disposable = Observable.just(tokenManager.getStoredToken())
                                .subscribeOn(Schedulers.newThreadScheduler())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new StoredTokenMapper(tokenManager, observer));
                        // Added to the AuthManager's composite, so disposing that composite
                        // cancels the pending delivery.
                        authDisposables.add(disposable);
                        return;
                    }
                    // Otherwise the token is refreshed.
                    if (refreshToken != null && clientId != null) {
                        tokenManager.apiClient.rebuildService(null, null);
                        // Sends the "refresh_token" grant with the stored refresh token and client
                        // id on the io scheduler; RefreshTokenMapper passes the result to the
                        // observer on the main thread.
                        disposable = tokenManager.apiClient.service
                                .refreshAccessToken("refresh_token", refreshToken, clientId)
                                .subscribeOn(Schedulers.ioScheduler())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribeWith(new RefreshTokenMapper(tokenManager, observer));
                        authDisposables.add(disposable);
                        return;
                    }
                }
                // Reached when the access token is null, or when it has expired and either the
                // refresh token or the client id is missing.
                throw new IllegalStateException("Failed to retrieve stored access token");
            }
            // Product types other than the three above report this error through the callback
            // instead of throwing.
            callback.onError(new AvsException(
                    "Cannot get or check a token from Companion App workflow, switch workflows first"));
        }
    }

    /**
     * access token.
     * @return the stored access token, or an empty string
     */
    public final String getAccessToken() {
        // Reads this controller's preferences, while hasAccessToken goes through the token
        // manager's stored token.
        return preferences.getString("access_token", "");
    }

    /**
     * has access token.
     * @return the boolean
     */
    public final boolean hasAccessToken() {
        // isNullOrEmpty treats both a null and an empty access token as no token.
        return !com.google.common.base.Strings.isNullOrEmpty(connection.tokenManager.getStoredToken().accessToken);
    }

    /**
     * is hold to talk.
     * @return the boolean
     */
    public final boolean isHoldToTalk() {
        // The default false matches the value the constructor seeds.
        return preferences.getBoolean("hold-to-talk", false);
    }

    /**
     * post stop listening event.
     */
    public final void postReinit() {
        // Only posts the event; whatever subscribes to StopListeningEvent does the stopping.
        eventBus.post(new StopListeningEvent());
    }

    /**
     * 获取eos sensitivity参数.
     * @return 返回eos sensitivity的值.
     */
    public final int getEosSensitivity() {
        // The default 50 matches the seeded value, so the result is the same before and after
        // seeding.
        return preferences.getInt("eos-sensitivity", 50);
    }
}
