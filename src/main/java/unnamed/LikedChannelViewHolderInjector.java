/*
 * Dagger members injector that gives LikedChannelViewHolder its imageLoader from a Picasso
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;

public final class LikedChannelViewHolderInjector
    implements MembersInjector<LikedChannelViewHolder> {
  private final Provider<Picasso> clientProvider;

  public LikedChannelViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<LikedChannelViewHolder> create(Provider<Picasso> clientProvider) {
    return new LikedChannelViewHolderInjector(clientProvider);
  }

  /**
   * One get() per injection, so whether holders share a Picasso is up to the provider's scope; a
   * null holder throws before that call.
   */
  @Override
  public void injectMembers(LikedChannelViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
