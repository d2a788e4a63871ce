package io.dorlevia.android.avs.receiver;

/**
 * Sets the injected fields of a NotificationPublisher from the component's providers.
 */
public final class NotificationPublisherMembersInjector implements dagger.MembersInjector<NotificationPublisher> {
    private final javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

    private NotificationPublisherMembersInjector(
            javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.MembersInjector<NotificationPublisher> create(
            javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        return new NotificationPublisherMembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(NotificationPublisher instance) {
        instance.eventBus = eventBusProvider.get();
    }
}
