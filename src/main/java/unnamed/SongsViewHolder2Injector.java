/*
 * Dagger members injector that sets SongsViewHolder2's imageLoader from a Picasso provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.SongsViewHolder2;

public final class SongsViewHolder2Injector implements MembersInjector<SongsViewHolder2> {
  private final Provider<Picasso> clientProvider;

  public SongsViewHolder2Injector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<SongsViewHolder2> create(Provider<Picasso> clientProvider) {
    return new SongsViewHolder2Injector(clientProvider);
  }

  /**
   * A single get() per call means Picasso sharing follows the provider's scope; a null holder
   * throws before it.
   */
  @Override
  public void injectMembers(SongsViewHolder2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
