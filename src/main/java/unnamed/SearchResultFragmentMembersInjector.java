package unnamed;

import com.alpha.stream.ui.home.search.SearchResultFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchResultFragmentMembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<Tracker> presenterProvider;

  public SearchResultFragmentMembersInjector(Provider<Tracker> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultFragment> create(Provider<Tracker> presenterProvider) {
    return new SearchResultFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    instance.presenter = presenterProvider.get();
  }
}
