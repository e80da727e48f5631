package unnamed;

import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

/**
 * Fills PlaylistsViewHolder.imageLoader from the provider, calling get() once per inject.
 */
public final class PlaylistsViewHolderInjector implements Injector<PlaylistsViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  public PlaylistsViewHolderInjector(InstanceProvider<ImageLoader> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static Injector<PlaylistsViewHolder> create(InstanceProvider<ImageLoader> clientProvider) {
    return new PlaylistsViewHolderInjector(clientProvider);
  }

  @Override
  public void inject(PlaylistsViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
