package io.dorlevia.android.avs.di.module;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Resolves the Application through its provider on every a() call, then returns that application's
 * default preferences.
 */
public final class SharedPreferencesFactory implements a.a.b_2<SharedPreferences> {
  private final AppModule module;

  private final javax.a.a_2<Application> applicationProvider;

  /**
   * Both arguments must be non-null; a null application provider trips the assert here when
   * assertions are enabled.
   */
  private SharedPreferencesFactory(
      AppModule module, javax.a.a_2<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences a() {
    return a.a.d_2.a(
        AppModule.provideSharedPreferences(applicationProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<SharedPreferences> create(
      AppModule module, javax.a.a_2<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}
