/*
 * Dagger members injector that fills RecommendViewHolder's imageLoader from a Picasso provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;

public final class RecommendViewHolderInjector implements MembersInjector<RecommendViewHolder> {
  private final Provider<Picasso> clientProvider;

  public RecommendViewHolderInjector(Provider<Picasso> clientProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<RecommendViewHolder> create(Provider<Picasso> clientProvider) {
    return new RecommendViewHolderInjector(clientProvider);
  }

  /**
   * Each injection makes one provider get(), so holders share a Picasso only under a scoped
   * provider; a null holder throws first.
   */
  @Override
  public void injectMembers(RecommendViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = clientProvider.get();
  }
}
