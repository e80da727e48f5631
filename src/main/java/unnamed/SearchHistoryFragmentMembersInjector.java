/*
 * Dagger members injector: injectMembers sets SearchHistoryFragment's repository field from its
 * provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchHistoryFragmentMembersInjector implements MembersInjector<SearchHistoryFragment> {
  private final Provider<LocalStore> repositoryProvider;

  public SearchHistoryFragmentMembersInjector(Provider<LocalStore> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchHistoryFragment> create(Provider<LocalStore> repositoryProvider) {
    return new SearchHistoryFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SearchHistoryFragment instance) {
    // Each injection makes a fresh get, so whether fragments share one LocalStore depends on the
    // provider's scope.
    instance.repository = repositoryProvider.get();
  }
}
