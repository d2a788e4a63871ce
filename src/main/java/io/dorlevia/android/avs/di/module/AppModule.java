package io.dorlevia.android.avs.di.module;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.dorlevia.android.avs.api.envelopes.Envelope;
import io.dorlevia.android.avs.api.event.system.Message;
import io.dorlevia.android.avs.api.json.DirectiveTypeAdapter;
import io.dorlevia.android.avs.api.json.ErrorEventTypeAdapter;
import io.dorlevia.android.avs.event.AvsEventSubscriberIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * Only the application field is module state; the static providers below get everything they need
 * as parameters.
 */
public class AppModule {

    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    // Export SharedPreferences object out of module
    static SharedPreferences provideSharedPreferences(Application application) {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

    // Export the shared CompositeDisposable out of module
    static io.reactivex.disposables.CompositeDisposable provideCompositeDisposable() {
        return new io.reactivex.disposables.CompositeDisposable();
    }

    // Export access token used out of module
    static String provideAccessToken(SharedPreferences preferences) {
        // A missing key yields "" rather than null, so the factory's non-null check passes and a
        // missing token arrives downstream as an empty string.
        return preferences.getString("access_token", "");
    }

    // Export gson object out of module
    static Gson provideGson() {
        // The adapter is registered for Envelope only, so this instance and the endpoint Gson
        // below are not interchangeable.
        return new GsonBuilder().registerTypeAdapter(Envelope.class, new DirectiveTypeAdapter()).create();
    }

    // Export active endpoint url out of module
    static String provideActiveEndpoint(SharedPreferences preferences) {
        // A missing endpoint gives an empty string, never null, just as for the token.
        return preferences.getString("active-endpoint", "");
    }

    // Export endpoint gson object out of module
    static Gson provideEndpointGson() {
        return new GsonBuilder().registerTypeAdapter(Message.class, new ErrorEventTypeAdapter()).create();
    }

    // Export event bus object out of module
    static EventBus provideEventBus() {
        return EventBus.builder().addIndex(new AvsEventSubscriberIndex()).build();
    }
}
