package io.dorlevia.android.avs.api.responses;

import com.google.gson.Gson;

/**
 * Each a() call builds a new ResponseParser, taking every dependency fresh from its provider.
 */
public final class ResponseParserFactory implements a.a.b_2 {
  private final javax.a.a_2<DirectiveResolver> resolverProvider;
  private final javax.a.a_2<Gson> gsonProvider;
  private final javax.a.a_2<Gson> extraGsonProvider;

  private ResponseParserFactory(
      javax.a.a_2<DirectiveResolver> resolverProvider,
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<Gson> extraGsonProvider) {
    // These asserts run only when assertions are enabled.
    assert resolverProvider != null;
    this.resolverProvider = resolverProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert extraGsonProvider != null;
    this.extraGsonProvider = extraGsonProvider;
  }

  @Override
  public final Object a() {
    // Order matters: the second provider fills directiveGson, used for envelopes, and the third
    // fills the public gson field.
    return new ResponseParser(
        resolverProvider.a(), gsonProvider.a(), extraGsonProvider.a());
  }

  public static a.a.b_2<ResponseParser> create(
      javax.a.a_2<DirectiveResolver> resolverProvider,
      javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<Gson> extraGsonProvider) {
    return new ResponseParserFactory(resolverProvider, gsonProvider, extraGsonProvider);
  }
}
