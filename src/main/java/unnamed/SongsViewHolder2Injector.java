package unnamed;

import com.alpha.stream.ui.common.holder.SongsViewHolder2;

/**
 * Fills SongsViewHolder2.imageLoader from the provider, calling get() once per inject.
 */
public final class SongsViewHolder2Injector implements Injector<SongsViewHolder2> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public SongsViewHolder2Injector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<SongsViewHolder2> create(InstanceProvider<ImageLoader> clientProvider) {
    return new SongsViewHolder2Injector(clientProvider);
  }

  @Override
  public void inject(SongsViewHolder2 instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
