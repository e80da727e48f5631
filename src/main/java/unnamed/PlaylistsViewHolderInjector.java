/*
 * Dagger members injector that sets PlaylistsViewHolder's imageLoader from a Picasso provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;

public final class PlaylistsViewHolderInjector implements MembersInjector<PlaylistsViewHolder> {
  private final Provider<Picasso> clientProvider;

  public PlaylistsViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<PlaylistsViewHolder> create(Provider<Picasso> clientProvider) {
    return new PlaylistsViewHolderInjector(clientProvider);
  }

  /**
   * One get() per call, so Picasso reuse across holders follows the provider's scope; a null
   * holder throws before it.
   */
  @Override
  public void injectMembers(PlaylistsViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
