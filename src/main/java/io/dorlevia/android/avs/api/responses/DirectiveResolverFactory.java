package io.dorlevia.android.avs.api.responses;

/**
 * Stateless shared factory; each get() call creates a new DirectiveResolver.
 */
public final class DirectiveResolverFactory implements dagger.internal.Factory {

  private static final DirectiveResolverFactory INSTANCE = new DirectiveResolverFactory();

  public static dagger.internal.Factory<DirectiveResolver> getInstance() {
    return INSTANCE;
  }

  @Override
  public final Object get() {
    return new DirectiveResolver();
  }
}
