package io.dorlevia.android.avs.handler;

/**
 * Sets the injected fields of a EventHandler from the component's providers.
 */
public final class EventHandlerMembersInjector implements dagger.MembersInjector<EventHandler> {
    private final javax.inject.Provider<android.content.SharedPreferences> preferencesProvider;

    private EventHandlerMembersInjector(
            javax.inject.Provider<android.content.SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.MembersInjector<EventHandler> create(
            javax.inject.Provider<android.content.SharedPreferences> preferencesProvider) {
        return new EventHandlerMembersInjector(preferencesProvider);
    }

    @Override
    public void injectMembers(EventHandler instance) {
        instance.preferences = preferencesProvider.get();
    }
}
