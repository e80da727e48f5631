/*
 * Builds and holds the app's object graph from a ContextModule and an AppModule, and the Builder
 * requires both before build succeeds. The constructor runs initialize, which wires each factory
 * to the providers it depends on and wraps it in DoubleCheck. Within one component, each provider
 * therefore hands out a single instance, made on its first get. The members injectors are then
 * created over those shared providers, and each inject overload passes its target to the matching
 * injector. The three getters return the same cached tracker, local store and data source that
 * injected objects receive.
 */
package unnamed;

import com.alpha.stream.App;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.PlaylistViewHolder;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.common.holder.SongsViewHolder2;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.alpha.stream.ui.lock_screen.LockScreenFragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent2 {
  /**
   * Every provider field is assigned once in initialize and never reassigned. Because each holds a
   * DoubleCheck wrapper, repeated get calls on one component return the same object, while a
   * second component built by the Builder has its own set.
   */
  private Provider<Tracker> trackerProvider;
  private Provider<SongCache> songCacheProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Picasso> imageLoaderProvider;
  private Provider<LocalStore> localStoreProvider;
  /**
   * Supplies the FavoriteIconProvider made by ProvideStorageFactory; it is passed to the view
   * holder injectors that also take the image loader.
   */
  private Provider<FavoriteIconProvider> databaseHelperProvider;
  private Provider<DataSource> dataSourceProvider;
  private Provider<PlayerManager> playerManagerProvider;
  /**
   * Read only by the WebViewPlayback injector.
   */
  private Provider<Analytics> analyticsProvider;
  /**
   * Injector fields are bound to their providers in initialize. ImportPlaylistViewHolder has no
   * field because its inject overload uses a no-op injector.
   */
  private MembersInjector<SettingsPreferenceFragment> settingsPreferenceFragmentInjector;
  private MembersInjector<LargePictureViewHolder>
      largePictureViewHolderInjector;
  private MembersInjector<PlaylistsViewHolder> playlistsViewHolderInjector;
  private MembersInjector<LikedChannelViewHolder> likedChannelViewHolderInjector;
  private MembersInjector<LocalPlaylistViewHolder> localPlaylistViewHolderInjector;
  private MembersInjector<PlaylistViewHolder> playlistViewHolderInjector;
  private MembersInjector<SongsViewHolder2> songsViewHolder2Injector;
  private MembersInjector<CommonSongViewHolder> commonSongViewHolderInjector;
  private MembersInjector<GenresViewHolder> genresViewHolderInjector;
  private MembersInjector<GenresSearchViewHolder> genresSearchViewHolderInjector;
  private MembersInjector<NewMusicGenresViewHolder> newMusicGenresViewHolderInjector;
  private MembersInjector<RecommendViewHolder> recommendViewHolderInjector;
  private MembersInjector<TopChartAndLocalViewHolder> topChartAndLocalViewHolderInjector;
  private MembersInjector<TopChartViewHolder> topChartViewHolderInjector;
  private MembersInjector<LocalTrackHolder> localTrackHolderInjector;
  private MembersInjector<App> appInjector;
  /**
   * Injector for com.alpha.stream.ui.detail.DetailView. The imported DetailView in this file is
   * the float_playback one, which detailViewInjector2 serves.
   */
  private MembersInjector<com.alpha.stream.ui.detail.DetailView> detailViewInjector;
  private MembersInjector<SinglePlayView> singlePlayViewInjector;
  private MembersInjector<DetailView>
      detailViewInjector2;
  private MembersInjector<LockScreenView> lockScreenViewInjector;
  private MembersInjector<ExploreTabsFragment> exploreTabsFragmentInjector;
  private MembersInjector<AutoSearchFragment> autoSearchFragmentInjector;
  private MembersInjector<SearchResultFragment> searchResultFragmentInjector;
  private MembersInjector<SearchSuggestionFragment>
      searchSuggestionFragmentInjector;
  private MembersInjector<SettingsFragment> settingsFragmentInjector;
  private MembersInjector<PlaybackService> playbackServiceInjector;
  private MembersInjector<LockScreenFragment> lockScreenFragmentInjector;
  private MembersInjector<PersonalPresenter> personalPresenterInjector;
  private MembersInjector<ExplorePresenter> explorePresenterInjector;
  private MembersInjector<SinglePlayPresenter> singlePlayPresenterInjector;
  private MembersInjector<SongPlaybackPresenter> songPlaybackPresenterInjector;
  private MembersInjector<PlaylistImporter> playlistImporterInjector;
  private MembersInjector<PlaylistsPresenter> playlistsPresenterInjector;
  private MembersInjector<SearchHistoryFragment> searchHistoryFragmentInjector;
  private MembersInjector<SongActionsImpl> songActionsInjector;
  private MembersInjector<DetailPresenter> detailPresenterInjector;
  private MembersInjector<TopChartPresenter> topChartPresenterInjector;
  private MembersInjector<HistoryPresenter> historyPresenterInjector;
  private MembersInjector<TrackListAdapter> trackListAdapterInjector;
  private MembersInjector<PlaylistTracksPresenter> playlistTracksPresenterInjector;
  private MembersInjector<SongsPresenter> songsPresenterInjector;
  private MembersInjector<GenresPresenter> genresPresenterInjector;
  private MembersInjector<PlaybackManager> playbackManagerInjector;
  private MembersInjector<WebViewPlayback>
      webViewPlaybackInjector;

  /**
   * Private so that only Builder.build creates components, and only after both modules are set;
   * the assert runs only when assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creation: set both modules on the returned Builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * No get is called while wiring, because DoubleCheck.provider and the Provide...Factory create
   * methods only store their arguments; module methods first run when an injection or a getter
   * asks for a value. Order still matters: each factory captures the provider fields passed to it,
   * and a field read before its assignment would still be null.
   */
  private void initialize(final Builder builder) {
    // The tracker comes from the ContextModule. Every other provider below comes from the
    // AppModule.
    this.trackerProvider = DoubleCheck.provider(ProvideTrackerFactory.create(builder.contextModule));
    // The song cache is shared: PlayerManager receives it through ProvidePlaybackFactory, and
    // PlaybackService receives the same instance through its injector.
    this.songCacheProvider = DoubleCheck.provider(ProvideCacheFactory.create(builder.appModule));
    // One client provider is shared by the image loader and the data source.
    this.okHttpClientProvider =
        DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.appModule));
    // The first get on the image loader also builds the shared client if nothing has asked for it
    // yet.
    this.imageLoaderProvider =
        DoubleCheck.provider(ProvideImageLoaderFactory.create(builder.appModule, okHttpClientProvider));
    this.localStoreProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(builder.appModule));
    this.databaseHelperProvider =
        DoubleCheck.provider(ProvideStorageFactory.create(builder.appModule));
    // Needs both modules: the module methods and the client come from AppModule, the tracker from
    // ContextModule. Its first get builds the client and the tracker too if they do not yet exist.
    this.dataSourceProvider =
        DoubleCheck.provider(
            ProvideDataSourceFactory.create(
                builder.appModule, okHttpClientProvider, trackerProvider));
    // Must come after the data source, local store and song cache assignments, which it captures.
    // Its first get can build the whole chain of client, tracker, data source, store and cache.
    this.playerManagerProvider =
        DoubleCheck.provider(
            ProvidePlaybackFactory.create(
                builder.appModule, dataSourceProvider, localStoreProvider, songCacheProvider));
    this.analyticsProvider =
        DoubleCheck.provider(ProvideDefaultFactory.create(builder.appModule));
    // From here on only members injectors are made. They receive the cached providers above, so
    // targets of different types draw from the same store, loader, data source and player manager
    // instances.
    this.songActionsInjector = SongActionsFactory.create(localStoreProvider);
    this.searchSuggestionFragmentInjector =
        SearchSuggestionFragmentMembersInjector.create(localStoreProvider, trackerProvider);
    // PlaybackManagerInjector builds the SongPlaybackPresenter injector from the player manager.
    // The PlaybackManager target uses playbackManagerInjector below, which takes the local store
    // instead.
    this.songPlaybackPresenterInjector = PlaybackManagerInjector.create(playerManagerProvider);
    this.lockScreenFragmentInjector =
        LockScreenFragmentMembersInjector.create(imageLoaderProvider, localStoreProvider);
    this.newMusicGenresViewHolderInjector =
        NewMusicGenresViewHolderInjector.create(imageLoaderProvider);
    this.appInjector = AppMembersInjector.create(trackerProvider);
    this.songsPresenterInjector = SongsPresenterMembersInjector.create(dataSourceProvider);
    this.lockScreenViewInjector =
        LockScreenViewInjector.create(imageLoaderProvider, localStoreProvider);
    this.localPlaylistViewHolderInjector =
        LocalPlaylistViewHolderInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.exploreTabsFragmentInjector =
        ExploreTabsFragmentMembersInjector.create(trackerProvider, imageLoaderProvider);
    this.commonSongViewHolderInjector =
        CommonSongViewHolderInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.playbackManagerInjector = PlaybackManagerMembersInjector.create(localStoreProvider);
    this.detailViewInjector = DetailViewMembersInjector.create(localStoreProvider);
    this.playlistImporterInjector =
        PlaylistImporterMembersInjector.create(localStoreProvider);
    this.historyPresenterInjector = HistoryPresenterInjector.create(localStoreProvider);
    this.explorePresenterInjector = ExplorePresenterMembersInjector.create(dataSourceProvider);
    this.detailPresenterInjector = DetailPresenterMembersInjector.create(playerManagerProvider);
    this.recommendViewHolderInjector =
        RecommendViewHolderInjector.create(imageLoaderProvider);
    this.topChartAndLocalViewHolderInjector =
        TopChartAndLocalViewHolderMembersInjector.create(imageLoaderProvider);
    this.topChartViewHolderInjector =
        TopChartViewHolderMembersInjector.create(imageLoaderProvider);
    this.likedChannelViewHolderInjector =
        LikedChannelViewHolderInjector.create(imageLoaderProvider);
    this.searchResultFragmentInjector =
        SearchResultFragmentMembersInjector.create(trackerProvider);
    this.topChartPresenterInjector = TopChartPresenterInjector.create(dataSourceProvider, localStoreProvider);
    // PlaybackService gets the player manager and the song cache; with DoubleCheck, this is the
    // same cache instance the player manager was built with.
    this.playbackServiceInjector =
        PlaybackServiceMembersInjector.create(playerManagerProvider, songCacheProvider);
    this.playlistTracksPresenterInjector =
        PlaylistTracksPresenterMembersInjector.create(dataSourceProvider);
    this.autoSearchFragmentInjector =
        AutoSearchFragmentInjector.create(localStoreProvider);
    this.playlistViewHolderInjector =
        PlaylistViewHolderInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.songsViewHolder2Injector = SongsViewHolder2Injector.create(imageLoaderProvider);
    this.webViewPlaybackInjector =
        WebViewPlaybackInjector.create(localStoreProvider, analyticsProvider);
    this.genresSearchViewHolderInjector =
        GenresSearchViewHolderInjector.create(imageLoaderProvider);
    this.personalPresenterInjector = PersonalPresenterInjector.create(localStoreProvider);
    this.playlistsViewHolderInjector =
        PlaylistsViewHolderInjector.create(imageLoaderProvider);
    this.singlePlayViewInjector =
        SinglePlayViewMembersInjector.create(localStoreProvider, imageLoaderProvider);
    this.searchHistoryFragmentInjector =
        SearchHistoryFragmentMembersInjector.create(localStoreProvider);
    this.genresViewHolderInjector = GenresViewHolderInjector.create(imageLoaderProvider);
    this.genresPresenterInjector = GenresPresenterMembersInjector.create(dataSourceProvider);
    this.singlePlayPresenterInjector = SinglePlayPresenterMembersInjector.create(playerManagerProvider);
    this.localTrackHolderInjector = LocalTrackViewHolderInjector.create(imageLoaderProvider);
    this.settingsPreferenceFragmentInjector =
        SettingsPreferenceFragmentMembersInjector.create(localStoreProvider);
    // Serves the float_playback DetailView; it is built from DetailViewInjector, not
    // DetailViewMembersInjector.
    this.detailViewInjector2 = DetailViewInjector.create(localStoreProvider);
    this.settingsFragmentInjector =
        SettingsFragmentMembersInjector.create(trackerProvider, localStoreProvider);
    this.playlistsPresenterInjector =
        PlaylistsPresenterMembersInjector.create(dataSourceProvider);
    this.trackListAdapterInjector =
        TrackListAdapterMembersInjector.create(imageLoaderProvider);
    this.largePictureViewHolderInjector =
        LargePictureViewHolderInjector.create(imageLoaderProvider);
  }

  /**
   * The first call creates the tracker through ContextModule. Later calls return that same
   * instance, which is also the one App and the data source wrapper receive.
   */
  @Override
  public Tracker getTracker() {
    return trackerProvider.get();
  }

  /**
   * Returns the cached LocalStore, the same PlayListRepository instance handed to injected
   * targets; the first call builds it from the App's playback database.
   */
  @Override
  public LocalStore repository() {
    return localStoreProvider.get();
  }

  /**
   * Returns the TrackedDataSource wrapper, not the raw CompositeDataSource; the first call also
   * builds the HTTP client and tracker if needed.
   */
  @Override
  public DataSource dataSource() {
    return dataSourceProvider.get();
  }

  /**
   * Each inject overload only forwards its target to the matching injector, so what gets set
   * depends entirely on the injector built in initialize.
   */
  @Override
  public void inject(SettingsPreferenceFragment fragment) {
    settingsPreferenceFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CommonSongViewHolder viewHolder) {
    commonSongViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(GenresViewHolder viewHolder) {
    genresViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(GenresSearchViewHolder viewHolder) {
    genresSearchViewHolderInjector.injectMembers(viewHolder);
  }

  /**
   * Uses the shared no-op injector, so the view holder gets no fields set.
   */
  @Override
  public void inject(ImportPlaylistViewHolder viewHolder) {
    MembersInjectors.noOp().injectMembers(viewHolder);
  }

  @Override
  public void inject(LargePictureViewHolder viewHolder) {
    largePictureViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(LikedChannelViewHolder viewHolder) {
    likedChannelViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(LocalPlaylistViewHolder viewHolder) {
    localPlaylistViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(PlaylistsViewHolder viewHolder) {
    playlistsViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(SongsViewHolder2 viewHolder) {
    songsViewHolder2Injector.injectMembers(viewHolder);
  }

  /**
   * Sets App.analyticsTracker. A null App makes AppMembersInjector throw NullPointerException.
   */
  @Override
  public void inject(App app) {
    appInjector.injectMembers(app);
  }

  @Override
  public void inject(com.alpha.stream.ui.detail.DetailView view) {
    detailViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SinglePlayView view) {
    singlePlayViewInjector.injectMembers(view);
  }

  /**
   * This DetailView is the imported float_playback type, distinct from the ui.detail overload
   * above.
   */
  @Override
  public void inject(DetailView view) {
    detailViewInjector2.injectMembers(view);
  }

  @Override
  public void inject(LockScreenView view) {
    lockScreenViewInjector.injectMembers(view);
  }

  @Override
  public void inject(ExploreTabsFragment fragment) {
    exploreTabsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AutoSearchFragment fragment) {
    autoSearchFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchResultFragment fragment) {
    searchResultFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchSuggestionFragment fragment) {
    searchSuggestionFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlaybackService service) {
    playbackServiceInjector.injectMembers(service);
  }

  @Override
  public void inject(LockScreenFragment fragment) {
    lockScreenFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PersonalPresenter personalPresenter) {
    personalPresenterInjector.injectMembers(personalPresenter);
  }

  @Override
  public void inject(ExplorePresenter explorePresenter) {
    explorePresenterInjector.injectMembers(explorePresenter);
  }

  @Override
  public void inject(SinglePlayPresenter singlePlayPresenter) {
    singlePlayPresenterInjector.injectMembers(singlePlayPresenter);
  }

  @Override
  public void inject(SongPlaybackPresenter songPlaybackPresenter) {
    songPlaybackPresenterInjector.injectMembers(songPlaybackPresenter);
  }

  @Override
  public void inject(PlaylistImporter playlistImporter) {
    playlistImporterInjector.injectMembers(playlistImporter);
  }

  @Override
  public void inject(PlaylistsPresenter playlistsPresenter) {
    playlistsPresenterInjector.injectMembers(playlistsPresenter);
  }

  @Override
  public void inject(LocalTrackHolder localTrackHolder) {
    localTrackHolderInjector.injectMembers(localTrackHolder);
  }

  @Override
  public void inject(NewMusicGenresViewHolder viewHolder) {
    newMusicGenresViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(RecommendViewHolder viewHolder) {
    recommendViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(TopChartAndLocalViewHolder viewHolder) {
    topChartAndLocalViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(TopChartViewHolder viewHolder) {
    topChartViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(SearchHistoryFragment searchHistoryFragment) {
    searchHistoryFragmentInjector.injectMembers(searchHistoryFragment);
  }

  @Override
  public void inject(SongActionsImpl songActions) {
    songActionsInjector.injectMembers(songActions);
  }

  @Override
  public void inject(DetailPresenter detailPresenter) {
    detailPresenterInjector.injectMembers(detailPresenter);
  }

  @Override
  public void inject(TopChartPresenter topChartPresenter) {
    topChartPresenterInjector.injectMembers(topChartPresenter);
  }

  @Override
  public void inject(HistoryPresenter historyPresenter) {
    historyPresenterInjector.injectMembers(historyPresenter);
  }

  @Override
  public void inject(TrackListAdapter trackListAdapter) {
    trackListAdapterInjector.injectMembers(trackListAdapter);
  }

  @Override
  public void inject(PlaylistTracksPresenter playlistTracksPresenter) {
    playlistTracksPresenterInjector.injectMembers(playlistTracksPresenter);
  }

  @Override
  public void inject(SongsPresenter songsPresenter) {
    songsPresenterInjector.injectMembers(songsPresenter);
  }

  @Override
  public void inject(GenresPresenter genresPresenter) {
    genresPresenterInjector.injectMembers(genresPresenter);
  }

  /**
   * PlaybackManager is injected from the local store only, unlike SongPlaybackPresenter, which
   * gets the player manager.
   */
  @Override
  public void inject(PlaybackManager playbackManager) {
    playbackManagerInjector.injectMembers(playbackManager);
  }

  @Override
  public void inject(WebViewPlayback webViewPlayback) {
    webViewPlaybackInjector.injectMembers(webViewPlayback);
  }

  /**
   * Collects the two modules. Each setter rejects null at once, keeps the last value if called
   * twice, and returns the builder for chaining.
   */
  public static final class Builder {
    private ContextModule contextModule;
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing module's class, checking ContextModule
     * first. Each call makes a new component with its own cached objects, although repeated builds
     * share the same module instances.
     */
    public AppComponent2 build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder contextModule(ContextModule contextModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module, so the mistake
      // surfaces at the setter instead of in build.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * appModule stores the AppModule that supplies every provider except the tracker.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
