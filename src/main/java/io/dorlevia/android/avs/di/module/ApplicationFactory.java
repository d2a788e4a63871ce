package io.dorlevia.android.avs.di.module;

import android.app.Application;

public final class ApplicationFactory implements a.a.b_2<Application> {
  private final AppModule module;

  private ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Reads module.application on each call, so a null application fails here with this message, not
   * at construction.
   */
  @Override
  public Application a() {
    return a.a.d_2.a(module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
