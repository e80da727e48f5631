/*
 * Dagger members injector that fills GenresViewHolder's imageLoader with a Picasso taken from the
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.GenresViewHolder;

public final class GenresViewHolderInjector implements MembersInjector<GenresViewHolder> {
  private final Provider<Picasso> clientProvider;

  public GenresViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<GenresViewHolder> create(Provider<Picasso> clientProvider) {
    return new GenresViewHolderInjector(clientProvider);
  }

  /**
   * Each injection makes a fresh get() call, so holder sharing of one Picasso follows the
   * provider's scope; a null holder throws before that.
   */
  @Override
  public void injectMembers(GenresViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
