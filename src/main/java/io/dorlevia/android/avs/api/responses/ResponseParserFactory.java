/*
 * Dagger factory that builds a new ResponseParser on each get call, pulling a resolver and two
 * Gson instances fresh from their providers; instances come only from the static create method.
 */
package io.dorlevia.android.avs.api.responses;

import com.google.gson.Gson;

/**
 * Each get() call builds a new ResponseParser, taking every dependency fresh from its provider.
 */
public final class ResponseParserFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<DirectiveResolver> resolverProvider;
  private final javax.inject.Provider<Gson> gsonProvider;
  private final javax.inject.Provider<Gson> extraGsonProvider;

  private ResponseParserFactory(
      javax.inject.Provider<DirectiveResolver> resolverProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Gson> extraGsonProvider) {
    // These checks run only with assertions enabled; otherwise a null provider is accepted and
    // fails later, in get.
    assert resolverProvider != null;
    this.resolverProvider = resolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert extraGsonProvider != null;
    this.extraGsonProvider = extraGsonProvider;
  }

  @Override
  public final Object get() {
    // Argument order matters: gsonProvider supplies directiveGson, which parses envelopes, and
    // extraGsonProvider supplies the public gson field.
    return new ResponseParser(
        resolverProvider.get(), gsonProvider.get(), extraGsonProvider.get());
  }

  public static dagger.internal.Factory<ResponseParser> create(
      javax.inject.Provider<DirectiveResolver> resolverProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<Gson> extraGsonProvider) {
    return new ResponseParserFactory(resolverProvider, gsonProvider, extraGsonProvider);
  }
}
