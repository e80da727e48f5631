/*
 * Each get calls provideStorage again, giving a new FavoriteIconProviderImpl bound to the
 * Application; AppComponentImpl wraps this factory in DoubleCheck, so its injectees share one
 * instance. The constructor assert runs only when assertions are enabled.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FavoriteIconProvider from provideStorage. A null result is rejected in get.
 */
public final class ProvideStorageFactory implements Factory<FavoriteIconProvider> {
  private final AppModule module;

  public ProvideStorageFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FavoriteIconProvider get() {
    return Preconditions.checkNotNull(
        module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoriteIconProvider> create(AppModule module) {
    return new ProvideStorageFactory(module);
  }
}
