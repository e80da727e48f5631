/*
 * Dagger members injector that gives TopChartViewHolder's imageLoader a Picasso instance from its
 * provider. The null check on the provider is an assert and runs only with assertions enabled; a
 * null holder throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;

import javax.inject.Provider;

public final class TopChartViewHolderMembersInjector
    implements MembersInjector<TopChartViewHolder> {
  private final Provider<Picasso> imageLoaderProvider;

  public TopChartViewHolderMembersInjector(Provider<Picasso> imageLoaderProvider) {
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TopChartViewHolder> create(Provider<Picasso> imageLoaderProvider) {
    return new TopChartViewHolderMembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(TopChartViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = imageLoaderProvider.get();
  }
}
