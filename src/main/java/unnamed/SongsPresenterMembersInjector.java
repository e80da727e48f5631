/*
 * Dagger members injector that sets SongsPresenter's dataManager from a provider. The provider is
 * stored once and asked for a value on every injectMembers call, and a null presenter throws
 * NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SongsPresenterMembersInjector
    implements MembersInjector<SongsPresenter> {
  private final Provider<DataSource> dataManagerProvider;

  public SongsPresenterMembersInjector(Provider<DataSource> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SongsPresenter> create(
      Provider<DataSource> dataManagerProvider) {
    return new SongsPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SongsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
