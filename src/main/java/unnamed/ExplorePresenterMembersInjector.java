/*
 * Dagger members injector that sets ExplorePresenter's dataManager field from a provider. The
 * provider is stored once and asked for a value on each injectMembers call, and a null target
 * throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExplorePresenterMembersInjector
    implements MembersInjector<ExplorePresenter> {
  private final Provider<DataSource> dataManagerProvider;

  public ExplorePresenterMembersInjector(Provider<DataSource> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ExplorePresenter> create(
      Provider<DataSource> dataManagerProvider) {
    return new ExplorePresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ExplorePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
