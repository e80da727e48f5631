package unnamed;

import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;

/**
 * Fills LikedChannelViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class LikedChannelViewHolderInjector
    implements Injector<LikedChannelViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public LikedChannelViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<LikedChannelViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new LikedChannelViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(LikedChannelViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
