/*
 * Supplies the stored access token as a String provider: get() fetches SharedPreferences from its
 * provider, reads the token through AppModule.provideAccessToken and passes the result through
 * checkNotNull.
 */
package io.dorlevia.android.avs.di.module;

import android.content.SharedPreferences;

/**
 * Re-reads the access_token preference on every get() call, so the latest stored token is returned
 * each time.
 */
public final class AccessTokenFactory implements dagger.internal.Factory<String> {
  private final AppModule module;

  private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private AccessTokenFactory(
      AppModule module, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public String get() {
    // An absent key yields provideAccessToken's default rather than null, so checkNotNull passes
    // until a token is stored.
    return dagger.internal.Preconditions.checkNotNull(
        AppModule.provideAccessToken(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the arguments; no preference is read until get() is called.
   */
  public static dagger.internal.Factory<String> create(
      AppModule module, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AccessTokenFactory(module, sharedPreferencesProvider);
  }
}
