package unnamed;

import com.alpha.stream.ui.common.holder.GenresViewHolder;

/**
 * Fills GenresViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class GenresViewHolderInjector implements Injector<GenresViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public GenresViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<GenresViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new GenresViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(GenresViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
