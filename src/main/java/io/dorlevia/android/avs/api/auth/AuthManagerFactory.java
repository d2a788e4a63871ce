package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import io.dorlevia.android.avs.component.AlertManager;

/**
 * Every call to a() builds a new AuthManager, so each call generates a new code verifier and posts
 * another init task.
 */
public final class AuthManagerFactory implements a.a.b_2<AuthManager> {

    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<io.a.b.a_2> subscriberProvider;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;
    private final javax.a.a_2<TokenManager> tokenManagerProvider;
    private final javax.a.a_2<AlertManager> sessionStateProvider;
    private final javax.a.a_2<EventBus> eventBusProvider;

    private AuthManagerFactory(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<io.a.b.a_2> subscriberProvider,
            javax.a.a_2<SharedPreferences> preferencesProvider,
            javax.a.a_2<TokenManager> tokenManagerProvider,
            javax.a.a_2<AlertManager> sessionStateProvider,
            javax.a.a_2<EventBus> eventBusProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails only when a() dereferences it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert subscriberProvider != null;
        this.subscriberProvider = subscriberProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert tokenManagerProvider != null;
        this.tokenManagerProvider = tokenManagerProvider;
        assert sessionStateProvider != null;
        this.sessionStateProvider = sessionStateProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static a.a.b_2<AuthManager> create(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<io.a.b.a_2> subscriberProvider,
            javax.a.a_2<SharedPreferences> preferencesProvider,
            javax.a.a_2<TokenManager> tokenManagerProvider,
            javax.a.a_2<AlertManager> sessionStateProvider,
            javax.a.a_2<EventBus> eventBusProvider) {
        return new AuthManagerFactory(applicationProvider, subscriberProvider, preferencesProvider,
                tokenManagerProvider, sessionStateProvider, eventBusProvider);
    }

    @Override
    public final AuthManager a() {
        // Providers are resolved in constructor-parameter order, once per call rather than once
        // when the factory is created.
        return new AuthManager(
                applicationProvider.a(),
                subscriberProvider.a(),
                preferencesProvider.a(),
                tokenManagerProvider.a(),
                sessionStateProvider.a(),
                eventBusProvider.a());
    }

}
