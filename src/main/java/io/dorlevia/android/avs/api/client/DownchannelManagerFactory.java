/*
 * Dagger factory that constructs a fresh DownchannelManager on every get(), reading the
 * application, base URL, auth token and ResponseParser from their providers at call time. Each
 * manager built this way creates its own long-polling service in its constructor.
 */
package io.dorlevia.android.avs.api.client;

import android.app.Application;

import dagger.internal.Factory;

import io.dorlevia.android.avs.api.responses.ResponseParser;

import javax.inject.Provider;

public final class DownchannelManagerFactory
  implements Factory<DownchannelManager>
{
  private final Provider<Application> application;
  private final Provider<String> baseUrl;
  private final Provider<String> authToken;
  private final Provider<ResponseParser> parser;

  private DownchannelManagerFactory(Provider<Application> application, Provider<String> baseUrl,
                                    Provider<String> authToken, Provider<ResponseParser> parser)
  {
    // Checked only when assertions are enabled; otherwise a null provider passes through and fails
    // at the first get().
    assert (application != null);
    this.application = application;
    assert (baseUrl != null);
    this.baseUrl = baseUrl;
    assert (authToken != null);
    this.authToken = authToken;
    assert (parser != null);
    this.parser = parser;
  }

  @Override
  public final DownchannelManager get()
  {
    return new DownchannelManager(application.get(), baseUrl.get(), authToken.get(), parser.get());
  }

  public static Factory<DownchannelManager> create(Provider<Application> application, Provider<String> baseUrl, Provider<String> authToken, Provider<ResponseParser> parser)
  {
    return new DownchannelManagerFactory(application, baseUrl, authToken, parser);
  }
}
