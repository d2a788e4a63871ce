package io.dorlevia.android.avs.handler;

/**
 * Sets the injected fields of a EventHandler from the component's providers.
 */
public final class EventHandlerMembersInjector implements a.a_2<EventHandler> {
    private final javax.a.a_2<android.content.SharedPreferences> preferencesProvider;

    private EventHandlerMembersInjector(
            javax.a.a_2<android.content.SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static a.a_2<EventHandler> create(
            javax.a.a_2<android.content.SharedPreferences> preferencesProvider) {
        return new EventHandlerMembersInjector(preferencesProvider);
    }

    @Override
    public void a(EventHandler instance) {
        instance.preferences = preferencesProvider.a();
    }
}
