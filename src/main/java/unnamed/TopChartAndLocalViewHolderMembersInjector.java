/*
 * Dagger members injector that assigns a Picasso instance from its provider to
 * TopChartAndLocalViewHolder's imageLoader field. The constructor's non-null check is an assert,
 * so it runs only with assertions enabled; injectMembers fetches a value on each call and rejects
 * a null holder.
 */
package unnamed;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;

import javax.inject.Provider;

public final class TopChartAndLocalViewHolderMembersInjector
    implements MembersInjector<TopChartAndLocalViewHolder> {
  private final Provider<Picasso> imageLoaderProvider;

  public TopChartAndLocalViewHolderMembersInjector(Provider<Picasso> imageLoaderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TopChartAndLocalViewHolder> create(
      Provider<Picasso> imageLoaderProvider) {
    return new TopChartAndLocalViewHolderMembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(TopChartAndLocalViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
