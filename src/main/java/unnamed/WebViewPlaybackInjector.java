/*
 * Fills the two injected fields of a WebViewPlayback from their providers, calling each provider's
 * get once per injection; create is the static factory for this injector.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.playback.WebViewPlayback;

public final class WebViewPlaybackInjector implements MembersInjector<WebViewPlayback> {
    private final Provider<LocalStore> localSongDaoProvider;
    private final Provider<Analytics> preferencesProvider;

    public WebViewPlaybackInjector(
            Provider<LocalStore> localSongDaoProvider,
            Provider<Analytics> preferencesProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider is
        // stored and fails when injectMembers calls it.
        assert localSongDaoProvider != null;
        this.localSongDaoProvider = localSongDaoProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(WebViewPlayback instance) {
        // A null target fails with NullPointerException before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.songRepository = localSongDaoProvider.get();
        instance.analytics = preferencesProvider.get();
    }

    public static MembersInjector<WebViewPlayback> create(
            Provider<LocalStore> localSongDaoProvider,
            Provider<Analytics> preferencesProvider) {
        return new WebViewPlaybackInjector(localSongDaoProvider, preferencesProvider);
    }
}
