/*
 * Provides a Gson with DirectiveTypeAdapter registered for Envelope; each get() builds a new
 * instance, so the component's caching wrapper decides sharing.
 */
package io.dorlevia.android.avs.di.module;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  private final AppModule module;

  private GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }
}
