package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Copies a LocalStore from its provider into PlaybackManager's package-visible historyStore field
 * on each injectMembers call. The asserts check the provider only when assertions are enabled, and
 * a null target throws NullPointerException before the field is written.
 */
public final class PlaybackManagerMembersInjector implements MembersInjector<PlaybackManager> {
   private final Provider<LocalStore> historyStoreProvider;

   public PlaybackManagerMembersInjector(Provider<LocalStore> historyStoreProvider) {
      assert historyStoreProvider != null;
      this.historyStoreProvider = historyStoreProvider;
   }

   public static MembersInjector<PlaybackManager> create(Provider<LocalStore> historyStoreProvider) {
      return new PlaybackManagerMembersInjector(historyStoreProvider);
   }

   @Override
   public void injectMembers(PlaybackManager instance) {
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      instance.historyStore = this.historyStoreProvider.get();
   }
}
