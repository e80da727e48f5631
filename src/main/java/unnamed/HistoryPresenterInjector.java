/*
 * Sets the repository field of a HistoryPresenter from a LocalStore provider, the field its
 * fetchPage later reads. injectMembers rejects null targets and calls get() once per injection,
 * and create wraps the constructor.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HistoryPresenterInjector implements MembersInjector<HistoryPresenter> {
  private final Provider<LocalStore> repositoryProvider;

  public HistoryPresenterInjector(Provider<LocalStore> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(HistoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<HistoryPresenter> create(
      Provider<LocalStore> repositoryProvider) {    return new HistoryPresenterInjector(repositoryProvider);
  }
}
