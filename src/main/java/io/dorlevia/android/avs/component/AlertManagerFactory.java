package io.dorlevia.android.avs.component;

import android.app.Application;

import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;

/**
 * Factory which creates {@link AlertManager} instances from the given providers
 */
public final class AlertManagerFactory implements dagger.internal.Factory {

    /**
     * {@link Application}
     */
    private final javax.inject.Provider<Application> applicationProvider;

    /**
     * {@link AlertDatabaseHelper}
     */
    private final javax.inject.Provider<AlertDatabaseHelper> alertStoreProvider;

    private AlertManagerFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AlertDatabaseHelper> alertStoreProvider) {
        // Checked only when assertions are enabled; otherwise a null provider only fails later,
        // inside get().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert alertStoreProvider != null;
        this.alertStoreProvider = alertStoreProvider;
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static dagger.internal.Factory<AlertManager> create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<AlertDatabaseHelper> alertStoreProvider) {
        return new AlertManagerFactory(applicationProvider, alertStoreProvider);
    }

    @Override
    public final Object get() {
        // Each call builds a new AlertManager and asks both providers afresh.
        return new AlertManager(
                this.applicationProvider.get(),
                this.alertStoreProvider.get());
    }
}
