package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.playback.PlaybackService;

/**
 * Fills PlaybackService's playlistManager and songHolder fields, calling each provider's get()
 * once per injection. Null providers are caught only by the asserts, which run only with
 * assertions enabled. A null target throws NullPointerException before either field is written.
 * create is a static factory that does the same as the constructor.
 */
public final class PlaybackServiceMembersInjector implements MembersInjector<PlaybackService> {
   private final Provider<PlayerManager> playlistProvider;

   private final Provider<SongCache> settingsProvider;

   public PlaybackServiceMembersInjector(Provider<PlayerManager> playlistProvider, Provider<SongCache> settingsProvider) {
      assert playlistProvider != null;
      this.playlistProvider = playlistProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
   }

   public static MembersInjector<PlaybackService> create(Provider<PlayerManager> playlistProvider, Provider<SongCache> settingsProvider) {
      return new PlaybackServiceMembersInjector(playlistProvider, settingsProvider);
   }

   @Override
   public void injectMembers(PlaybackService instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.playlistManager = this.playlistProvider.get();
      instance.songHolder = this.settingsProvider.get();
   }
}
