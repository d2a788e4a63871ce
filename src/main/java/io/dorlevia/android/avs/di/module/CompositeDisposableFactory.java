package io.dorlevia.android.avs.di.module;

public final class CompositeDisposableFactory implements dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> {
  private final AppModule module;

  private CompositeDisposableFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Each call constructs a new CompositeDisposable through provideCompositeDisposable.
   */
  @Override
  public io.reactivex.disposables.CompositeDisposable get() {
    return dagger.internal.Preconditions.checkNotNull(AppModule.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<io.reactivex.disposables.CompositeDisposable> create(AppModule module) {
    return new CompositeDisposableFactory(module);
  }
}
