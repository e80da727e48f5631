/*
 * Dagger members injector that sets LocalTrackHolder's imageLoader from a Picasso provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;

public final class LocalTrackViewHolderInjector implements MembersInjector<LocalTrackHolder> {
  private final Provider<Picasso> clientProvider;

  public LocalTrackViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<LocalTrackHolder> create(Provider<Picasso> clientProvider) {
    return new LocalTrackViewHolderInjector(clientProvider);
  }

  /**
   * Each call makes a single provider get(), so holders share a Picasso only if the provider is
   * scoped; a null holder throws first.
   */
  @Override
  public void injectMembers(LocalTrackHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
