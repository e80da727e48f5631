/*
 * Dagger members injector that fills PlaylistImporter's package-private playlistRepository from a
 * provider, calling get() on each injection; a null target throws NullPointerException.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaylistImporterMembersInjector implements MembersInjector<PlaylistImporter> {
  private final Provider<LocalStore> playlistRepositoryProvider;

  public PlaylistImporterMembersInjector(Provider<LocalStore> playlistRepositoryProvider) {
    // The assert only checks when the JVM runs with assertions enabled; otherwise a null provider
    // fails later, in injectMembers.
    assert playlistRepositoryProvider != null;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  public static MembersInjector<PlaylistImporter> create(Provider<LocalStore> playlistRepositoryProvider) {    return new PlaylistImporterMembersInjector(playlistRepositoryProvider);  }

  @Override
  public void injectMembers(PlaylistImporter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.playlistRepository = playlistRepositoryProvider.get();
  }
}
