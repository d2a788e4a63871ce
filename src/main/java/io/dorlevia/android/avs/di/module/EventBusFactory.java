package io.dorlevia.android.avs.di.module;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory implements a.a.b_2<EventBus> {
  private final AppModule module;

  private EventBusFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call builds a new bus configured with AvsEventSubscriberIndex.
   */
  @Override
  public EventBus a() {
    return a.a.d_2.a(AppModule.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<EventBus> create(AppModule module) {
    return new EventBusFactory(module);
  }
}
