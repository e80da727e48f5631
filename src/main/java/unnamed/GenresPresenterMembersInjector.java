/*
 * Dagger members injector that assigns GenresPresenter's dataManager from its provider. The
 * provider is stored once, a fresh value is fetched on each injectMembers call, and a null
 * presenter throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GenresPresenterMembersInjector
    implements MembersInjector<GenresPresenter> {
  private final Provider<DataSource> dataManagerProvider;

  public GenresPresenterMembersInjector(Provider<DataSource> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<GenresPresenter> create(
      Provider<DataSource> dataManagerProvider) {
    return new GenresPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(GenresPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
