/*
 * Dagger members injector for SongPlaybackPresenter: each injectMembers call rejects a null
 * presenter, then sets its playback field from the PlayerManager provider.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PlaybackManagerInjector implements MembersInjector<SongPlaybackPresenter> {
  private final Provider<PlayerManager> playbackProvider;

  public PlaybackManagerInjector(Provider<PlayerManager> playbackProvider) {
    // Checked only when Java assertions are enabled.
    assert playbackProvider != null;
    this.playbackProvider = playbackProvider;
  }

  public static MembersInjector<SongPlaybackPresenter> create(Provider<PlayerManager> playbackProvider) {
    return new PlaybackManagerInjector(playbackProvider);
  }

  @Override
  public void injectMembers(SongPlaybackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.playback = playbackProvider.get();
  }
}
