/*
 * Dagger members injector that sets LargePictureViewHolder's imageLoader from a Picasso provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;

public final class LargePictureViewHolderInjector
    implements MembersInjector<LargePictureViewHolder> {
  private final Provider<Picasso> clientProvider;

  public LargePictureViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<LargePictureViewHolder> create(Provider<Picasso> clientProvider) {
    return new LargePictureViewHolderInjector(clientProvider);
  }

  /**
   * One provider get() per call, so reuse of a Picasso across holders follows the provider's
   * scope; a null holder throws before any get().
   */
  @Override
  public void injectMembers(LargePictureViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
