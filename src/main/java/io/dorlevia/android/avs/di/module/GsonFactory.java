package io.dorlevia.android.avs.di.module;

import com.google.gson.Gson;

public final class GsonFactory implements a.a.b_2<Gson> {
  private final AppModule module;

  private GsonFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call builds a new Gson carrying the Envelope directive adapter.
   */
  @Override
  public Gson a() {
    return a.a.d_2.a(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<Gson> create(AppModule module) {
    return new GsonFactory(module);
  }
}
