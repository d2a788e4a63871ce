package io.dorlevia.android.avs.api.auth;

import android.app.Application;
import android.content.SharedPreferences;

import io.dorlevia.android.avs.api.client.AvsClient;
import io.dorlevia.android.avs.api.client.DownchannelManager;

/**
 * Each a() call resolves all four providers and builds a new TokenManager; no instance is cached
 * here.
 */
public final class TokenManagerFactory implements a.a.b_2<TokenManager> {

    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<SharedPreferences> preferencesProvider;
    private final javax.a.a_2<AvsClient> apiClientProvider;
    private final javax.a.a_2<DownchannelManager> endpointRegistryProvider;

    private TokenManagerFactory(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<SharedPreferences> preferencesProvider,
            javax.a.a_2<AvsClient> apiClientProvider,
            javax.a.a_2<DownchannelManager> endpointRegistryProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider surfaces
        // only when a() calls it.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert endpointRegistryProvider != null;
        this.endpointRegistryProvider = endpointRegistryProvider;
    }

    public static a.a.b_2<TokenManager> create(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<SharedPreferences> preferencesProvider,
            javax.a.a_2<AvsClient> apiClientProvider,
            javax.a.a_2<DownchannelManager> endpointRegistryProvider) {
        return new TokenManagerFactory(applicationProvider, preferencesProvider, apiClientProvider,
                endpointRegistryProvider);
    }

    @Override
    public final TokenManager a() {
        // Argument order must match the TokenManager constructor: application, preferences,
        // client, then downchannel manager.
        return new TokenManager(
                applicationProvider.a(),
                preferencesProvider.a(),
                apiClientProvider.a(),
                endpointRegistryProvider.a());
    }

}
