package unnamed;

import com.alpha.stream.playback.PlaybackService;

/**
 * Fills playlistManager and songHolder, fetching each provider once per injection in that order.
 */
public final class PlaybackServiceMembersInjector implements efn<PlaybackService> {
   private final ejq<PlayerManager> playlistProvider;

   private final ejq<SongCache> settingsProvider;

   public PlaybackServiceMembersInjector(ejq<PlayerManager> playlistProvider, ejq<SongCache> settingsProvider) {
      // These checks run only with assertions enabled. Without them, a null provider fails later
      // inside a().
      assert playlistProvider != null;
      this.playlistProvider = playlistProvider;
      assert settingsProvider != null;
      this.settingsProvider = settingsProvider;
   }

   public static efn<PlaybackService> create(ejq<PlayerManager> playlistProvider, ejq<SongCache> settingsProvider) {
      return new PlaybackServiceMembersInjector(playlistProvider, settingsProvider);
   }

   @Override
   public void a(PlaybackService instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.playlistManager = this.playlistProvider.b();
      instance.songHolder = this.settingsProvider.b();
   }
}
