/*
 * Supplies the OkHttpClient through createHttpClient, which delegates to the overridable
 * createOkHttpClient. Each get builds a new client and disk cache, so sharing depends on the
 * DoubleCheck wrapper around this factory.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public ProvideOkHttpClientFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.createHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new ProvideOkHttpClientFactory(module);
  }
}
