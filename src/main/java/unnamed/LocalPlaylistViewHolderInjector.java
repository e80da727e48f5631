/*
 * Dagger members injector for LocalPlaylistViewHolder that fills two fields: imageLoader from the
 * Picasso provider and iconProvider from the FavoriteIconProvider provider, calling each provider
 * on every injectMembers.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;

/**
 * Fills LocalPlaylistViewHolder with an ImageLoader and a FavoriteIconProvider, one get() call on each
 * provider.
 */
public final class LocalPlaylistViewHolderInjector
    implements MembersInjector<LocalPlaylistViewHolder> {
  private final Provider<Picasso> clientProvider;

  private final Provider<FavoriteIconProvider> secondaryProvider;

  /**
   * Both asserts are checked only when JVM assertions are enabled; the static create builds the
   * same injector from the same pair of providers.
   */
  public LocalPlaylistViewHolderInjector(Provider<Picasso> clientProvider, Provider<FavoriteIconProvider> secondaryProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert secondaryProvider != null;
    this.secondaryProvider = secondaryProvider;
  }

  public static MembersInjector<LocalPlaylistViewHolder> create(Provider<Picasso> clientProvider, Provider<FavoriteIconProvider> secondaryProvider) {
    return new LocalPlaylistViewHolderInjector(clientProvider, secondaryProvider);
  }

  @Override
  public void injectMembers(LocalPlaylistViewHolder instance) {
    // A null holder throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
    // iconProvider receives the FavoriteIconProvider from secondaryProvider, after imageLoader has been
    // set.
    instance.iconProvider = secondaryProvider.get();
  }
}
