/*
 * Gives an AvsActivity its AvsController by calling the single provider each time injectMembers
 * runs. create is the only way to build it, because the constructor is private.
 */
package io.dorlevia.android.avs.ui.activity;

/**
 * Sets the injected fields of an AvsActivity from the component's providers.
 */
public final class AvsActivityMembersInjector implements dagger.MembersInjector<AvsActivity> {
    private final javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider;

    private AvsActivityMembersInjector(
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        this.avsManagerProvider = avsManagerProvider;
    }

    public static dagger.MembersInjector<AvsActivity> create(
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        return new AvsActivityMembersInjector(avsManagerProvider);
    }

    @Override
    public void injectMembers(AvsActivity instance) {
        // avsManager is protected in AvsActivity, and this class can write it only because it is
        // in the same package.
        instance.avsManager = avsManagerProvider.get();
    }
}
