/*
 * Dagger factory that assembles an AuthManager from six providers. create only captures the
 * providers, and none of them is called until get. Whether the TokenManager, preferences,
 * disposables or event bus are shared between AuthManager instances depends on how those providers
 * are scoped, not on this class. Because AuthManager's constructor is package-private, this
 * factory has to sit in the same package to call it.
 */
package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import io.dorlevia.android.avs.component.AlertManager;

/**
 * Every call to get() builds a new AuthManager, so each call generates a new code verifier and posts
 * another init task.
 */
public final class AuthManagerFactory implements dagger.internal.Factory<AuthManager> {

    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<TokenManager> tokenManagerProvider;
    private final javax.inject.Provider<AlertManager> alertManagerProvider;
    private final javax.inject.Provider<EventBus> eventBusProvider;

    /**
     * Private, so instances come only through create.
     */
    private AuthManagerFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<TokenManager> tokenManagerProvider,
            javax.inject.Provider<AlertManager> alertManagerProvider,
            javax.inject.Provider<EventBus> eventBusProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails only when get() dereferences it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert disposablesProvider != null;
        this.disposablesProvider = disposablesProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert tokenManagerProvider != null;
        this.tokenManagerProvider = tokenManagerProvider;
        assert alertManagerProvider != null;
        this.alertManagerProvider = alertManagerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Does no work beyond construction and calls no provider, so it is cheap to call while the
     * object graph is being wired.
     */
    public static dagger.internal.Factory<AuthManager> create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<TokenManager> tokenManagerProvider,
            javax.inject.Provider<AlertManager> alertManagerProvider,
            javax.inject.Provider<EventBus> eventBusProvider) {
        return new AuthManagerFactory(applicationProvider, disposablesProvider, preferencesProvider,
                tokenManagerProvider, alertManagerProvider, eventBusProvider);
    }

    @Override
    public final AuthManager get() {
        // Each provider is asked once per get, in constructor-argument order. A provider that
        // throws aborts the build before AuthManager's constructor runs, so no verifier is
        // generated and no init task is posted for that attempt.
        return new AuthManager(
                applicationProvider.get(),
                disposablesProvider.get(),
                preferencesProvider.get(),
                tokenManagerProvider.get(),
                alertManagerProvider.get(),
                eventBusProvider.get());
    }

}
