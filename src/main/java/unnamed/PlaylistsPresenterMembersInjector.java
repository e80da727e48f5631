/*
 * Dagger members injector that assigns PlaylistsPresenter's dataManager field from its provider.
 * The provider is stored once and queried on each injectMembers call, and a null presenter throws
 * NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistsPresenterMembersInjector
    implements MembersInjector<PlaylistsPresenter> {
  private final Provider<DataSource> dataManagerProvider;

  public PlaylistsPresenterMembersInjector(Provider<DataSource> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PlaylistsPresenter> create(
      Provider<DataSource> dataManagerProvider) {
    return new PlaylistsPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PlaylistsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
