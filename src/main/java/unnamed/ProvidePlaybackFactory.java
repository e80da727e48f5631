/*
 * Builds the PlayerManager by resolving the data source, local store and song cache providers and
 * passing them to AppModule.providePlayback. Java evaluates the three arguments left to right, so
 * the data source, and with it the HTTP client and tracker, is built before the local store and
 * the cache. The constructor asserts check for null providers only when assertions are enabled,
 * while get always rejects a null result with NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePlaybackFactory implements Factory<PlayerManager> {
  private final AppModule module;
  private final Provider<DataSource> dataSourceProvider;
  private final Provider<LocalStore> localStoreProvider;
  private final Provider<SongCache> songCacheProvider;

  public ProvidePlaybackFactory(
      AppModule module,
      Provider<DataSource> dataSourceProvider,
      Provider<LocalStore> localStoreProvider,
      Provider<SongCache> songCacheProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert songCacheProvider != null;
    this.songCacheProvider = songCacheProvider;
  }

  @Override
  public PlayerManager get() {
    return Preconditions.checkNotNull(
        module.providePlayback(
            dataSourceProvider.get(), localStoreProvider.get(), songCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayerManager> create(
      AppModule module,
      Provider<DataSource> dataSourceProvider,
      Provider<LocalStore> localStoreProvider,
      Provider<SongCache> songCacheProvider) {
    return new ProvidePlaybackFactory(
        module, dataSourceProvider, localStoreProvider, songCacheProvider);
  }
}
