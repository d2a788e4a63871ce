/*
 * Supplies SharedPreferences to the graph by handing the Application from its provider to
 * AppModule.provideSharedPreferences, which returns PreferenceManager's default preferences for
 * it; create only stores the arguments.
 */
package io.dorlevia.android.avs.di.module;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Resolves the Application through its provider on every get() call, then returns that application's
 * default preferences.
 */
public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final AppModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private SharedPreferencesFactory(
      AppModule module, javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Because the application is fetched on each call, this stays correct even if the Application
    // provider is not cached; repeated calls read the same default preferences file.
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<SharedPreferences> create(
      AppModule module, javax.inject.Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}
