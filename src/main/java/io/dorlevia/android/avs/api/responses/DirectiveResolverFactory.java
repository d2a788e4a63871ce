package io.dorlevia.android.avs.api.responses;

/**
 * Stateless shared factory; each a() call creates a new DirectiveResolver.
 */
public final class DirectiveResolverFactory implements a.a.b_2 {

  private static final DirectiveResolverFactory INSTANCE = new DirectiveResolverFactory();

  public static a.a.b_2<DirectiveResolver> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object a() {
    return new DirectiveResolver();
  }
}
