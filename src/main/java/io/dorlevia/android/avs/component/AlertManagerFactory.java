package io.dorlevia.android.avs.component;

import android.app.Application;

import io.dorlevia.android.avs.persistence.AlertDatabaseHelper;

/**
 * Factory which creates {@link AlertManager} instances from the given providers
 */
public final class AlertManagerFactory implements a.a.b_2 {

    /**
     * {@link Application}
     */
    private final javax.a.a_2<Application> applicationProvider;

    /**
     * {@link AlertDatabaseHelper}
     */
    private final javax.a.a_2<AlertDatabaseHelper> alertStoreProvider;

    private AlertManagerFactory(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<AlertDatabaseHelper> alertStoreProvider) {
        // Checked only when assertions are enabled; otherwise a null provider only fails later,
        // inside a().
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert alertStoreProvider != null;
        this.alertStoreProvider = alertStoreProvider;
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static a.a.b_2<AlertManager> create(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<AlertDatabaseHelper> alertStoreProvider) {
        return new AlertManagerFactory(applicationProvider, alertStoreProvider);
    }

    @Override
    public final Object a() {
        // Each call builds a new AlertManager and asks both providers afresh.
        return new AlertManager(
                this.applicationProvider.a(),
                this.alertStoreProvider.a());
    }
}
