/*
 * Fills the image loader and favorite icon provider fields of a PlaylistViewHolder by calling get
 * on the two Providers passed at creation, once per injection.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.PlaylistViewHolder;

public final class PlaylistViewHolderInjector implements MembersInjector<PlaylistViewHolder> {
  private final Provider<Picasso> dataProvider;
  private final Provider<FavoriteIconProvider> userProvider;

  public PlaylistViewHolderInjector(
      Provider<Picasso> dataProvider, Provider<FavoriteIconProvider> userProvider) {
    // These asserts check only when Java assertions are enabled.
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  public static MembersInjector<PlaylistViewHolder> create(
      Provider<Picasso> dataProvider, Provider<FavoriteIconProvider> userProvider) {
    return new PlaylistViewHolderInjector(dataProvider, userProvider);
  }

  @Override
  public void injectMembers(PlaylistViewHolder instance) {
    // A null holder throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = dataProvider.get();
    instance.iconProvider = userProvider.get();
  }
}
