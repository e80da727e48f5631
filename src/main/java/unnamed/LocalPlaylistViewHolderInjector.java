package unnamed;

import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;

/**
 * Fills LocalPlaylistViewHolder with an ImageLoader and a DatabaseHelper, one get() call on each
 * provider.
 */
public final class LocalPlaylistViewHolderInjector
    implements Injector<LocalPlaylistViewHolder> {
  private final InstanceProvider<ImageLoader> clientProvider;

  private final InstanceProvider<DatabaseHelper> secondaryProvider;

  public LocalPlaylistViewHolderInjector(InstanceProvider<ImageLoader> clientProvider, InstanceProvider<DatabaseHelper> secondaryProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert secondaryProvider != null;
    this.secondaryProvider = secondaryProvider;
  }

  public static Injector<LocalPlaylistViewHolder> create(InstanceProvider<ImageLoader> clientProvider, InstanceProvider<DatabaseHelper> secondaryProvider) {
    return new LocalPlaylistViewHolderInjector(clientProvider, secondaryProvider);
  }

  @Override
  public void inject(LocalPlaylistViewHolder instance) {
    // A null instance fails here before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
    // clickListener receives the DatabaseHelper from secondaryProvider, after imageLoader has been
    // set.
    instance.clickListener = secondaryProvider.get();
  }
}
