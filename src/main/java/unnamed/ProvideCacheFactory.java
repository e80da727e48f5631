/*
 * Supplies a SongCache by calling AppModule.provideCache on each get, so every call yields a new
 * cache unless wrapped for caching, as AppComponentImpl does with DoubleCheck. A null result
 * throws NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCacheFactory implements Factory<SongCache> {
  private final AppModule module;

  public ProvideCacheFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SongCache get() {
    return Preconditions.checkNotNull(
        module.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SongCache> create(AppModule module) {
    return new ProvideCacheFactory(module);
  }
}
