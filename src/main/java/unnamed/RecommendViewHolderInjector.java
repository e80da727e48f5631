package unnamed;

import com.alpha.stream.ui.common.holder.RecommendViewHolder;

/**
 * Fills RecommendViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class RecommendViewHolderInjector implements Injector<RecommendViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public RecommendViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<RecommendViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new RecommendViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(RecommendViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
