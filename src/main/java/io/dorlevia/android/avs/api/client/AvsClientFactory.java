/*
 * Dagger factory that builds a new AvsClient on every get(), reading the application, base URL and
 * auth token from their providers at that moment rather than when the factory is created.
 */
package io.dorlevia.android.avs.api.client;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AvsClientFactory
  implements Factory<AvsClient>
{
  private final Provider<Application> application;
  private final Provider<String> baseUrl;
  private final Provider<String> authToken;

  private AvsClientFactory(Provider<Application> application, Provider<String> baseUrl, Provider<String> authToken)
  {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert (application != null);
    this.application = application;
    assert (baseUrl != null);
    this.baseUrl = baseUrl;
    assert (authToken != null);
    this.authToken = authToken;
  }

  @Override
  public final AvsClient get()
  {
    return new AvsClient(application.get(), baseUrl.get(), authToken.get());
  }

  public static Factory<AvsClient> create(Provider<Application> application, Provider<String> baseUrl, Provider<String> authToken)
  {
    return new AvsClientFactory(application, baseUrl, authToken);
  }
}
