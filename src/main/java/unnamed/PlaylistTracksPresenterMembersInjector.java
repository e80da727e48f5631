/*
 * Dagger members injector that sets PlaylistTracksPresenter's dataManager field from a provider.
 * The provider is kept once and queried on every injectMembers call, and passing a null presenter
 * throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistTracksPresenterMembersInjector
    implements MembersInjector<PlaylistTracksPresenter> {
  private final Provider<DataSource> dataManagerProvider;

  public PlaylistTracksPresenterMembersInjector(Provider<DataSource> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PlaylistTracksPresenter> create(
      Provider<DataSource> dataManagerProvider) {
    return new PlaylistTracksPresenterMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PlaylistTracksPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
