package io.dorlevia.android.avs.ui.activity;

/**
 * Sets the injected fields of a RecordingActivity from the component's providers.
 */
public final class RecordingActivityMembersInjector implements a.a_2<RecordingActivity> {
    private final javax.a.a_2<android.content.SharedPreferences> preferencesProvider;
    private final javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider;

    private RecordingActivityMembersInjector(
            javax.a.a_2<android.content.SharedPreferences> preferencesProvider,
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.avsManagerProvider = avsManagerProvider;
    }

    public static a.a_2<RecordingActivity> create(
            javax.a.a_2<android.content.SharedPreferences> preferencesProvider,
            javax.a.a_2<io.dorlevia.android.avs.AvsController> avsManagerProvider) {
        return new RecordingActivityMembersInjector(preferencesProvider, avsManagerProvider);
    }

    @Override
    public void a(RecordingActivity instance) {
        instance.preferences = preferencesProvider.a();
        instance.avsManager = avsManagerProvider.a();
    }
}
