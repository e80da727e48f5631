/*
 * Dagger members injector for SongActionsImpl: it fills the package-private dataStore field from a
 * LocalStore provider, which must happen before any action Observable is subscribed.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SongActionsFactory implements MembersInjector<SongActionsImpl> {
    private final Provider<LocalStore> storeProvider;

    public SongActionsFactory(Provider<LocalStore> storeProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider fails
        // later, in injectMembers.
        assert storeProvider != null;
        this.storeProvider = storeProvider;
    }

    public static MembersInjector<SongActionsImpl> create(Provider<LocalStore> storeProvider) {
        return new SongActionsFactory(storeProvider);
    }

    @Override
    public void injectMembers(SongActionsImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataStore = storeProvider.get();
    }
}
