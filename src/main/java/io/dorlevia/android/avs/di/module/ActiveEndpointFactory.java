package io.dorlevia.android.avs.di.module;

import android.content.SharedPreferences;

/**
 * Re-reads the active-endpoint preference on every a() call; nothing here keeps the value between
 * calls.
 */
public final class ActiveEndpointFactory implements a.a.b_2<String> {
  private final AppModule module;

  private final javax.a.a_2<SharedPreferences> sharedPreferencesProvider;

  /**
   * Both arguments must be non-null; the asserts only check this when assertions are enabled.
   */
  private ActiveEndpointFactory(
      AppModule module, javax.a.a_2<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String a() {
    return a.a.d_2.a(
        AppModule.provideActiveEndpoint(sharedPreferencesProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<String> create(
      AppModule module, javax.a.a_2<SharedPreferences> sharedPreferencesProvider) {
    return new ActiveEndpointFactory(module, sharedPreferencesProvider);
  }
}
