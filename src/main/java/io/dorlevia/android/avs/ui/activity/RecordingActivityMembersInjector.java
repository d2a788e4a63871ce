/*
 * Gives a RecordingActivity its preferences and its AvsController, calling each provider once per
 * injectMembers call. create is the only way to build it, because the constructor is private.
 */
package io.dorlevia.android.avs.ui.activity;

/**
 * Sets the injected fields of a RecordingActivity from the component's providers.
 */
public final class RecordingActivityMembersInjector implements dagger.MembersInjector<RecordingActivity> {
    private final javax.inject.Provider<android.content.SharedPreferences> preferencesProvider;
    private final javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider;

    private RecordingActivityMembersInjector(
            javax.inject.Provider<android.content.SharedPreferences> preferencesProvider,
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.avsManagerProvider = avsManagerProvider;
    }

    public static dagger.MembersInjector<RecordingActivity> create(
            javax.inject.Provider<android.content.SharedPreferences> preferencesProvider,
            javax.inject.Provider<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        return new RecordingActivityMembersInjector(preferencesProvider, avsManagerProvider);
    }

    @Override
    public void injectMembers(RecordingActivity instance) {
        // Both fields are written directly; preferences is declared in RecordingActivity and
        // avsManager is inherited from AvsActivity, and both can be reached from the same package.
        instance.preferences = preferencesProvider.get();
        instance.avsManager = avsManagerProvider.get();
    }
}
