package io.dorlevia.android.avs.di.module;

public final class HttpClientFactory implements dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> {
  private final AppModule module;

  private HttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call constructs a new client through provideHttpClient.
   */
  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> create(AppModule module) {
    return new HttpClientFactory(module);
  }
}
