/*
 * Fills an ExploreTabsFragment's tracker and imageLoader fields from two providers, calling get on
 * each provider at every injectMembers call. Whether each call yields a shared or a new object is
 * up to the provider. create and the constructor build the same injector.
 */
package unnamed;

import com.alpha.stream.ui.home.explore.ExploreTabsFragment;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;

public final class ExploreTabsFragmentMembersInjector implements MembersInjector<ExploreTabsFragment> {
  private final Provider<Tracker> trackerProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public ExploreTabsFragmentMembersInjector(Provider<Tracker> trackerProvider, Provider<Picasso> imageLoaderProvider) {
    this.trackerProvider = trackerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ExploreTabsFragment> create(Provider<Tracker> trackerProvider, Provider<Picasso> imageLoaderProvider) {
    return new ExploreTabsFragmentMembersInjector(trackerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(ExploreTabsFragment instance) {
    instance.tracker = trackerProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
