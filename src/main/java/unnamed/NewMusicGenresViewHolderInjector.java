/*
 * Dagger members injector that assigns NewMusicGenresViewHolder's imageLoader from a Picasso
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;

public final class NewMusicGenresViewHolderInjector
    implements MembersInjector<NewMusicGenresViewHolder> {
  private final Provider<Picasso> clientProvider;

  public NewMusicGenresViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<NewMusicGenresViewHolder> create(Provider<Picasso> clientProvider) {
    return new NewMusicGenresViewHolderInjector(clientProvider);
  }

  /**
   * Every injection calls the provider's get() once, so sharing one Picasso across holders depends
   * on the provider's scope; a null holder throws first.
   */
  @Override
  public void injectMembers(NewMusicGenresViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
