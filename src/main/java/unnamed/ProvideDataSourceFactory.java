/*
 * Builds the DataSource by asking the client and tracker providers for their values and passing
 * them to AppModule.provideDataSource on each get. Because the providers are resolved inside get
 * rather than in the constructor, the client and tracker are created only when a DataSource is
 * first requested. A null result from the module throws NullPointerException with the message
 * shown.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ProvideDataSourceFactory implements Factory<DataSource> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Tracker> trackerProvider;

  public ProvideDataSourceFactory(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Tracker> trackerProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public DataSource get() {
    return Preconditions.checkNotNull(
        module.provideDataSource(clientProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataSource> create(
      AppModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Tracker> trackerProvider) {
    return new ProvideDataSourceFactory(module, clientProvider, trackerProvider);
  }
}
