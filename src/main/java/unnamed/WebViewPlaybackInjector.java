package unnamed;

import com.alpha.stream.playback.WebViewPlayback;

/**
 * Fills WebViewPlayback's fields from providers. get() is called on every inject, so each
 * injection takes whatever the provider returns at that moment.
 */
public final class WebViewPlaybackInjector implements InstanceInjector<WebViewPlayback> {
    private final InstanceProvider<LocalStore> localSongDaoProvider;
    private final InstanceProvider<EventTracker> preferencesProvider;

    public WebViewPlaybackInjector(
            InstanceProvider<LocalStore> localSongDaoProvider,
            InstanceProvider<EventTracker> preferencesProvider) {
        // assert only runs with assertions enabled; otherwise a null provider fails later, inside
        // inject.
        assert localSongDaoProvider != null;
        this.localSongDaoProvider = localSongDaoProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void inject(WebViewPlayback instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // songRepository is filled from the LocalStore provider, and analytics from
        // preferencesProvider, which supplies the EventTracker.
        instance.songRepository = localSongDaoProvider.get();
        instance.analytics = preferencesProvider.get();
    }

    public static InstanceInjector<WebViewPlayback> create(
            InstanceProvider<LocalStore> localSongDaoProvider,
            InstanceProvider<EventTracker> preferencesProvider) {
        return new WebViewPlaybackInjector(localSongDaoProvider, preferencesProvider);
    }
}
