/*
 * Provides a Gson with ErrorEventTypeAdapter registered for Message; each get() builds a new
 * instance, so sharing depends on the caching wrapper the component applies.
 */
package io.dorlevia.android.avs.di.module;

import com.google.gson.Gson;

public final class EndpointGsonFactory implements dagger.internal.Factory<Gson> {
  private final AppModule module;

  private EndpointGsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideEndpointGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<Gson> create(AppModule module) {
    return new EndpointGsonFactory(module);
  }
}
