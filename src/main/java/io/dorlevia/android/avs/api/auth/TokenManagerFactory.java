/*
 * Dagger factory that builds a TokenManager from four providers. create stores the providers
 * without calling any of them. get resolves the application, preferences, client and downchannel
 * manager in that order and passes them to the package-private constructor, which it can reach
 * because both classes share this package.
 */
package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.client.DownchannelManager;

/**
 * Each get() call resolves all four providers and builds a new TokenManager; no instance is cached
 * here.
 */
public final class TokenManagerFactory implements dagger.internal.Factory<TokenManager> {

    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<AvsClient> apiClientProvider;
    private final javax.inject.Provider<DownchannelManager> downchannelManagerProvider;

    /**
     * Private, so instances come only through create.
     */
    private TokenManagerFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<AvsClient> apiClientProvider,
            javax.inject.Provider<DownchannelManager> downchannelManagerProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider surfaces
        // only when get() calls it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert downchannelManagerProvider != null;
        this.downchannelManagerProvider = downchannelManagerProvider;
    }

    /**
     * Performs no provider calls, so building the factory does not build any dependency.
     */
    public static dagger.internal.Factory<TokenManager> create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<SharedPreferences> preferencesProvider,
            javax.inject.Provider<AvsClient> apiClientProvider,
            javax.inject.Provider<DownchannelManager> downchannelManagerProvider) {
        return new TokenManagerFactory(applicationProvider, preferencesProvider, apiClientProvider,
                downchannelManagerProvider);
    }

    @Override
    public final TokenManager get() {
        // Whether two TokenManagers share preferences, client or downchannel depends on those
        // providers' scoping. A provider that throws aborts the build before the constructor runs.
        return new TokenManager(
                applicationProvider.get(),
                preferencesProvider.get(),
                apiClientProvider.get(),
                downchannelManagerProvider.get());
    }

}
