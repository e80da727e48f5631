package unnamed;

import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;

/**
 * Fills GenresSearchViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class GenresSearchViewHolderInjector
    implements Injector<GenresSearchViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public GenresSearchViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<GenresSearchViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new GenresSearchViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(GenresSearchViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
