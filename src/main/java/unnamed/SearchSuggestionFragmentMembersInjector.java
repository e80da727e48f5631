/*
 * Dagger members injector for SearchSuggestionFragment. Each injectMembers call fills
 * historyRepository with a LocalStore and appRouter with a Tracker, each from its own provider.
 */
package unnamed;

import com.alpha.stream.ui.home.search.SearchSuggestionFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchSuggestionFragmentMembersInjector implements MembersInjector<SearchSuggestionFragment> {
  private final Provider<LocalStore> historyRepositoryProvider;
  /**
   * Supplies the Tracker that is assigned to the appRouter field.
   */
  private final Provider<Tracker> appRouterProvider;

  public SearchSuggestionFragmentMembersInjector(Provider<LocalStore> historyRepositoryProvider, Provider<Tracker> appRouterProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.appRouterProvider = appRouterProvider;
  }

  public static MembersInjector<SearchSuggestionFragment> create(Provider<LocalStore> historyRepositoryProvider, Provider<Tracker> appRouterProvider) {
    return new SearchSuggestionFragmentMembersInjector(historyRepositoryProvider, appRouterProvider);
  }

  @Override
  public void injectMembers(SearchSuggestionFragment instance) {
    // The two fields are set in this order, each from a fresh get on its provider.
    instance.historyRepository = historyRepositoryProvider.get();
    instance.appRouter = appRouterProvider.get();
  }
}
