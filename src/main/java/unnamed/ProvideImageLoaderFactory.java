/*
 * Builds the Picasso image loader from AppModule.provideImageLoader, passing the client taken from
 * clientProvider at get time. With AppComponentImpl's shared client provider, the loader downloads
 * through the same OkHttpClient as the data source. A null result is rejected with
 * NullPointerException.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.squareup.picasso.Picasso;
import okhttp3.OkHttpClient;

public final class ProvideImageLoaderFactory implements Factory<Picasso> {
  private final AppModule module;
  private final Provider<OkHttpClient> clientProvider;

  public ProvideImageLoaderFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.provideImageLoader(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(
      AppModule module, Provider<OkHttpClient> clientProvider) {
    return new ProvideImageLoaderFactory(module, clientProvider);
  }
}
