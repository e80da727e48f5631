/*
 * Sets the two repository fields that TopChartPresenter reads: chartRepository from a DataSource
 * provider and repository from a LocalStore provider. create wraps the constructor, and
 * injectMembers calls each provider's get() once per injection.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopChartPresenterInjector implements MembersInjector<TopChartPresenter> {
  private final Provider<DataSource> chartRepositoryProvider;

  private final Provider<LocalStore> repositoryProvider;

  public TopChartPresenterInjector(
      Provider<DataSource> chartRepositoryProvider,
      Provider<LocalStore> repositoryProvider) {
    assert chartRepositoryProvider != null;
    this.chartRepositoryProvider = chartRepositoryProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(TopChartPresenter instance) {
    // Null is rejected before either provider is asked, so a failed call requests nothing from
    // them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.chartRepository = chartRepositoryProvider.get();
    instance.repository = repositoryProvider.get();
  }

  public static MembersInjector<TopChartPresenter> create(
      Provider<DataSource> chartRepositoryProvider,
      Provider<LocalStore> repositoryProvider) {    return new TopChartPresenterInjector(chartRepositoryProvider, repositoryProvider);
  }
}
