package unnamed;

/**
 * Sets the package-private historyStore field directly, fetching from the provider once per
 * injection.
 */
public final class PlaybackManagerMembersInjector implements efn<PlaybackManager> {
   private final ejq<LocalStore> historyStoreProvider;

   public PlaybackManagerMembersInjector(ejq<LocalStore> historyStoreProvider) {
      // This runs only with assertions enabled, so a null provider may otherwise surface at
      // injection.
      assert historyStoreProvider != null;
      this.historyStoreProvider = historyStoreProvider;
   }

   public static efn<PlaybackManager> create(ejq<LocalStore> historyStoreProvider) {
      return new PlaybackManagerMembersInjector(historyStoreProvider);
   }

   @Override
   public void a(PlaybackManager instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.historyStore = this.historyStoreProvider.b();
   }
}
