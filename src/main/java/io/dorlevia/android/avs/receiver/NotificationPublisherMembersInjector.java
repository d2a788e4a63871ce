package io.dorlevia.android.avs.receiver;

/**
 * Sets the injected fields of a NotificationPublisher from the component's providers.
 */
public final class NotificationPublisherMembersInjector implements a.a_2<NotificationPublisher> {
    private final javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider;

    private NotificationPublisherMembersInjector(
            javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static a.a_2<NotificationPublisher> create(
            javax.a.a_2<org.greenrobot.eventbus.EventBus> eventBusProvider) {
        return new NotificationPublisherMembersInjector(eventBusProvider);
    }

    @Override
    public void a(NotificationPublisher instance) {
        instance.eventBus = eventBusProvider.a();
    }
}
