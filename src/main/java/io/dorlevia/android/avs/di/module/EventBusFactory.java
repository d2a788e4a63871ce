package io.dorlevia.android.avs.di.module;

import org.greenrobot.eventbus.EventBus;

/**
 * Provides an EventBus built with AvsEventSubscriberIndex; each get() builds a new bus, so a
 * single shared bus depends on the component's caching wrapper.
 */
public final class EventBusFactory implements dagger.internal.Factory<EventBus> {
  private final AppModule module;

  private EventBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<EventBus> create(AppModule module) {
    return new EventBusFactory(module);
  }
}
