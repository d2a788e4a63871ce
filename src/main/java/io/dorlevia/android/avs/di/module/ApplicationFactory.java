/*
 * Exposes the Application held in AppModule as a provider; get() returns module.application, and
 * checkNotNull throws NullPointerException if it was never set.
 */
package io.dorlevia.android.avs.di.module;

import android.app.Application;

public final class ApplicationFactory implements dagger.internal.Factory<Application> {
  private final AppModule module;

  private ApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return dagger.internal.Preconditions.checkNotNull(module.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
