package io.dorlevia.android.avs.persistence;

import a.a.c_2;

import android.app.Application;

public final class AlertDatabaseHelperFactory implements a.a.b_2<AlertDatabaseHelper> {

    private final a.a_2<AlertDatabaseHelper> helperProvider;
    private final javax.a.a_2<Application> applicationProvider;

    private AlertDatabaseHelperFactory(final a.a_2<AlertDatabaseHelper> helperProvider,
            final javax.a.a_2<Application> applicationProvider) {
        // These checks run only when assertions are enabled; otherwise null providers are stored
        // as given.
        assert helperProvider != null;
        this.helperProvider = helperProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static a.a.b_2<AlertDatabaseHelper> create(final a.a_2<AlertDatabaseHelper> helperProvider,
            final javax.a.a_2<Application> applicationProvider) {
        return 
                new AlertDatabaseHelperFactory(helperProvider, applicationProvider);
    }

    /**
     * Each call builds a new AlertDatabaseHelper from the current applicationProvider value and
     * returns what c_2.a gives for it together with helperProvider.
     */
    @Override
    public final AlertDatabaseHelper a() {
        return c_2.a(helperProvider,
                new AlertDatabaseHelper(applicationProvider.a()));
    }
}
