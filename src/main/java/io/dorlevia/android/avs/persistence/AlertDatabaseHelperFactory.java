/*
 * Dagger factory for AlertDatabaseHelper. Create stores a members injector and an Application
 * provider. Each get call builds a new helper from the provider's current Application and passes
 * it through the injector. The constructor is private, so create is the only way to obtain a
 * factory.
 */
package io.dorlevia.android.avs.persistence;

import dagger.internal.MembersInjectors;

import android.app.Application;

public final class AlertDatabaseHelperFactory implements dagger.internal.Factory<AlertDatabaseHelper> {

    private final dagger.MembersInjector<AlertDatabaseHelper> helperMembersInjector;
    private final javax.inject.Provider<Application> applicationProvider;

    private AlertDatabaseHelperFactory(final dagger.MembersInjector<AlertDatabaseHelper> helperMembersInjector,
            final javax.inject.Provider<Application> applicationProvider) {
        // These asserts reject null arguments only when assertions are enabled. Otherwise a null
        // provider is stored and fails only when get calls it.
        assert helperMembersInjector != null;
        this.helperMembersInjector = helperMembersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    public static dagger.internal.Factory<AlertDatabaseHelper> create(final dagger.MembersInjector<AlertDatabaseHelper> helperMembersInjector,
            final javax.inject.Provider<Application> applicationProvider) {
        return 
                new AlertDatabaseHelperFactory(helperMembersInjector, applicationProvider);
    }

    /**
     * Each call builds a new AlertDatabaseHelper from the current applicationProvider value and
     * returns what MembersInjectors.injectMembers gives for it together with helperMembersInjector.
     */
    @Override
    public final AlertDatabaseHelper get() {
        return MembersInjectors.injectMembers(helperMembersInjector,
                new AlertDatabaseHelper(applicationProvider.get()));
    }
}
