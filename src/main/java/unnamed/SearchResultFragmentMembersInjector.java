/*
 * Dagger members injector: each injectMembers call assigns SearchResultFragment's tracker field
 * from the provider.
 */
package unnamed;

import com.alpha.stream.ui.home.search.SearchResultFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchResultFragmentMembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<Tracker> trackerProvider;

  public SearchResultFragmentMembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SearchResultFragment> create(Provider<Tracker> trackerProvider) {
    return new SearchResultFragmentMembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // The field is assigned directly, so it has to be accessible from this class. Every call takes
    // a new get from the provider.
    instance.tracker = trackerProvider.get();
  }
}
