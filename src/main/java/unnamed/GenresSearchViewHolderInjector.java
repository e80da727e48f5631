/*
 * Dagger members injector that sets GenresSearchViewHolder's imageLoader field from a Picasso
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;

public final class GenresSearchViewHolderInjector
    implements MembersInjector<GenresSearchViewHolder> {
  private final Provider<Picasso> clientProvider;

  public GenresSearchViewHolderInjector(Provider<Picasso> clientProvider) {
    // The assert is checked only when JVM assertions are enabled; create builds the same injector.
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<GenresSearchViewHolder> create(Provider<Picasso> clientProvider) {
    return new GenresSearchViewHolderInjector(clientProvider);
  }

  /**
   * Each call makes one get() on the provider, so whether holders share a Picasso depends on its
   * scope; a null holder throws first.
   */
  @Override
  public void injectMembers(GenresSearchViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
