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

import okhttp3.OkHttpClient;

/**
 * Holds one provider per dependency and one members injector per injectable type. All of them are
 * created once in initialize. Each inject method only delegates to its field. Instances come only
 * from Builder.build.
 */
public final class AppComponentImpl implements AppComponent2 {
  private Provider<Tracker> trackerProvider;
  private Provider<SongCache> songCacheProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<eeo> imageLoaderProvider;
  private Provider<LocalStore> localStoreProvider;
  private Provider<DatabaseHelper> databaseHelperProvider;
  private Provider<DataSource> dataSourceProvider;
  private Provider<PlayerManager> playerManagerProvider;
  private Provider<Analytics> analyticsProvider;
  private MembersInjector<DataSourceImpl> dataSourceImplInjector;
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
  private MembersInjector<PlaylistDetailPresenter> playlistDetailPresenterInjector;
  private MembersInjector<ExplorePresenter> explorePresenterInjector;
  private MembersInjector<ImportPlaylistHolder> importPlaylistHolderInjector;
  private MembersInjector<NewMusicGenresHolder> newMusicGenresHolderInjector;
  private MembersInjector<PlaylistImporter> playlistImporterInjector;
  private MembersInjector<PlaylistsPresenter> playlistsPresenterInjector;
  private MembersInjector<RecentTrackHolder> recentTrackHolderInjector;
  private MembersInjector<SearchHistoryFragment> searchHistoryFragmentInjector;
  private MembersInjector<SongActions> songActionsInjector;
  private MembersInjector<SongDetailPresenter> songDetailPresenterInjector;
  private MembersInjector<TopChartPresenter> topChartPresenterInjector;
  private MembersInjector<LocalSongsPresenter> localSongsPresenterInjector;
  private MembersInjector<TrackListAdapter> trackListAdapterInjector;
  private MembersInjector<PlaylistTracksPresenter> playlistTracksPresenterInjector;
  private MembersInjector<SongsPresenter> songsPresenterInjector;
  private MembersInjector<SongListPresenter> songListPresenterInjector;
  private MembersInjector<PlaybackManager> playbackManagerInjector;
  private MembersInjector<RemoteSongsPresenter> remoteSongsPresenterInjector;
  private MembersInjector<SongSearchPresenter> songSearchPresenterInjector;
  private MembersInjector<SongFeedPresenter> songFeedPresenterInjector;
  private MembersInjector<SongPagePresenter> songPagePresenterInjector;
  private MembersInjector<WebViewPlayback>
      webViewPlaybackInjector;

  /**
   * Private, so both modules have been checked by Builder.build before initialize runs.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create call receives the current value of the provider fields passed to
   * it. A provider used before its assignment would be null, and the asserts in the factories may
   * be disabled. Providers are therefore set first, dependencies before dependents. Injectors
   * follow and take only providers, so their order among themselves is free.
   */
  private void initialize(final Builder builder) {
    // The tracker comes from the TrackerModule held in appModule. Every other provider below comes
    // from the AppModule held in dataModule.
    this.trackerProvider = efo.a(ProvideTrackerFactory.create(builder.appModule));
    this.songCacheProvider = efo.a(ProvideCacheFactory.create(builder.dataModule));
    // One client provider is shared by the image loader, the data source and PlaylistsPresenter.
    this.okHttpClientProvider =
        efo.a(ProvideOkHttpClientFactory.create(builder.dataModule));
    this.imageLoaderProvider =
        efo.a(ProvideImageLoaderFactory.create(builder.dataModule, okHttpClientProvider));
    this.localStoreProvider =
        efo.a(ProvideRepositoryFactory.create(builder.dataModule));
    this.databaseHelperProvider =
        efo.a(ProvideStorageFactory.create(builder.dataModule));
    // Needs okHttpClientProvider and trackerProvider, both assigned above.
    this.dataSourceProvider =
        efo.a(
            ProvideDataSourceFactory.create(
                builder.dataModule, okHttpClientProvider, trackerProvider));
    // Needs dataSourceProvider, localStoreProvider and songCacheProvider, all assigned above.
    this.playerManagerProvider =
        efo.a(
            ProvidePlaybackFactory.create(
                builder.dataModule, dataSourceProvider, localStoreProvider, songCacheProvider));
    // Must be set before webViewPlaybackInjector, which reads it.
    this.analyticsProvider =
        efo.a(ProvideDefaultFactory.create(builder.dataModule));
    this.songActionsInjector = SongActionsMembersInjector.create(dataSourceProvider);
    this.searchSuggestionFragmentInjector =
        SearchSuggestionFragmentMembersInjector.create(localStoreProvider, trackerProvider);
    this.newMusicGenresHolderInjector =
        NewMusicGenresHolderMembersInjector.create(playerManagerProvider);
    this.lockScreenFragmentInjector =
        LockScreenFragmentMembersInjector.create(imageLoaderProvider, localStoreProvider);
    this.newMusicGenresViewHolderInjector =
        NewMusicGenresViewHolderMembersInjector.create(imageLoaderProvider);
    this.appInjector = AppMembersInjector.create(trackerProvider);
    this.songsPresenterInjector = SongsPresenterMembersInjector.create(localStoreProvider);
    this.lockScreenViewInjector =
        LockScreenViewMembersInjector.create(imageLoaderProvider, localStoreProvider);
    this.recentTrackHolderInjector =
        RecentTrackHolderMembersInjector.create(imageLoaderProvider);
    this.localPlaylistViewHolderInjector =
        LocalPlaylistViewHolderMembersInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.exploreTabsFragmentInjector =
        ExploreTabsFragmentMembersInjector.create(trackerProvider, imageLoaderProvider);
    this.commonSongViewHolderInjector =
        CommonSongViewHolderMembersInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.songSearchPresenterInjector =
        SongSearchPresenterMembersInjector.create(dataSourceProvider);
    this.songFeedPresenterInjector = SongFeedPresenterMembersInjector.create(dataSourceProvider);
    this.playbackManagerInjector = PlaybackManagerMembersInjector.create(localStoreProvider);
    // This injector serves the ui.detail DetailView.
    this.detailViewInjector = DetailViewMembersInjector.create(localStoreProvider);
    this.playlistImporterInjector =
        PlaylistImporterMembersInjector.create(playerManagerProvider);
    this.localSongsPresenterInjector =
        LocalSongsPresenterMembersInjector.create(localStoreProvider);
    this.explorePresenterInjector = ExplorePresenterMembersInjector.create(localStoreProvider);
    this.songDetailPresenterInjector =
        SongDetailPresenterMembersInjector.create(dataSourceProvider);
    this.recommendViewHolderInjector =
        RecommendViewHolderMembersInjector.create(imageLoaderProvider);
    this.topChartAndLocalViewHolderInjector =
        TopChartAndLocalViewHolderMembersInjector.create(imageLoaderProvider);
    this.topChartViewHolderInjector =
        TopChartViewHolderMembersInjector.create(imageLoaderProvider);
    this.likedChannelViewHolderInjector =
        LikedChannelViewHolderMembersInjector.create(imageLoaderProvider);
    this.searchResultFragmentInjector =
        SearchResultFragmentMembersInjector.create(trackerProvider);
    this.topChartPresenterInjector = TopChartPresenterMembersInjector.create(localStoreProvider);
    this.playbackServiceInjector =
        PlaybackServiceMembersInjector.create(playerManagerProvider, songCacheProvider);
    this.playlistTracksPresenterInjector =
        PlaylistTracksPresenterMembersInjector.create(localStoreProvider);
    this.autoSearchFragmentInjector =
        AutoSearchFragmentMembersInjector.create(localStoreProvider);
    this.playlistViewHolderInjector =
        PlaylistViewHolderMembersInjector.create(imageLoaderProvider, databaseHelperProvider);
    this.songsViewHolder2Injector = SongsViewHolder2MembersInjector.create(imageLoaderProvider);
    this.remoteSongsPresenterInjector =
        RemoteSongsPresenterMembersInjector.create(dataSourceProvider);
    // The only injector that takes analyticsProvider.
    this.webViewPlaybackInjector =
        WebViewPlaybackMembersInjector.create(localStoreProvider, analyticsProvider);
    this.genresSearchViewHolderInjector =
        GenresSearchViewHolderMembersInjector.create(imageLoaderProvider);
    this.playlistDetailPresenterInjector =
        PlaylistDetailPresenterMembersInjector.create(localStoreProvider);
    this.songPagePresenterInjector = SongPagePresenterMembersInjector.create(dataSourceProvider);
    this.playlistsViewHolderInjector =
        PlaylistsViewHolderMembersInjector.create(imageLoaderProvider);
    this.singlePlayViewInjector =
        SinglePlayViewMembersInjector.create(localStoreProvider, imageLoaderProvider);
    this.searchHistoryFragmentInjector =
        SearchHistoryFragmentMembersInjector.create(dataSourceProvider);
    this.genresViewHolderInjector = GenresViewHolderMembersInjector.create(imageLoaderProvider);
    this.songListPresenterInjector =
        SongListPresenterMembersInjector.create(dataSourceProvider, localStoreProvider);
    this.importPlaylistHolderInjector =
        ImportPlaylistHolderMembersInjector.create(playerManagerProvider);
    this.localTrackHolderInjector = LocalTrackHolderMembersInjector.create(imageLoaderProvider);
    this.dataSourceImplInjector = DataSourceImplMembersInjector.create(localStoreProvider);
    // This one serves the float_playback.detail DetailView imported above, so it is a separate
    // field from detailViewInjector.
    this.detailViewInjector2 = FloatDetailViewMembersInjector.create(localStoreProvider);
    this.settingsFragmentInjector =
        SettingsFragmentMembersInjector.create(trackerProvider, localStoreProvider);
    this.playlistsPresenterInjector =
        PlaylistsPresenterMembersInjector.create(okHttpClientProvider);
    this.trackListAdapterInjector =
        TrackListAdapterMembersInjector.create(dataSourceProvider, localStoreProvider);
    this.largePictureViewHolderInjector =
        LargePictureViewHolderMembersInjector.create(imageLoaderProvider);
  }

  /**
   * Declared in AppComponent. Returns the Tracker despite the method name.
   */
  @Override
  public Tracker getDataSource() {
    return trackerProvider.get();
  }

  /**
   * Declared in AppDependencies. Each call goes through localStoreProvider.
   */
  @Override
  public LocalStore repository() {
    return localStoreProvider.get();
  }

  @Override
  public void inject(DataSourceImpl dataSourceImpl) {
    dataSourceImplInjector.injectMembers(dataSourceImpl);
  }

  @Override
  public void inject(CommonSongViewHolder viewHolder) {
    commonSongViewHolderInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(GenresViewHolder viewHolder) {
    genresViewHolderInjector.injectMembers(viewHolder);
  }

  /**
   * There is no injector field for this holder, so the no-op injector leaves its fields untouched.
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

  @Override
  public void inject(App app) {
    appInjector.injectMembers(app);
  }

  /**
   * Fully qualified because DetailView alone means the float_playback one here.
   */
  @Override
  public void inject(com.alpha.stream.ui.detail.DetailView view) {
    detailViewInjector.injectMembers(view);
  }

  @Override
  public void inject(SinglePlayView view) {
    singlePlayViewInjector.injectMembers(view);
  }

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
  public void inject(PlaylistDetailPresenter playlistDetailPresenter) {
    playlistDetailPresenterInjector.injectMembers(playlistDetailPresenter);
  }

  @Override
  public void inject(ExplorePresenter explorePresenter) {
    explorePresenterInjector.injectMembers(explorePresenter);
  }

  @Override
  public void inject(ImportPlaylistHolder importPlaylistHolder) {
    importPlaylistHolderInjector.injectMembers(importPlaylistHolder);
  }

  @Override
  public void inject(NewMusicGenresHolder newMusicGenresHolder) {
    newMusicGenresHolderInjector.injectMembers(newMusicGenresHolder);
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
  public void inject(RecentTrackHolder recentTrackHolder) {
    recentTrackHolderInjector.injectMembers(recentTrackHolder);
  }

  @Override
  public void inject(SearchHistoryFragment searchHistoryFragment) {
    searchHistoryFragmentInjector.injectMembers(searchHistoryFragment);
  }

  @Override
  public void inject(SongActions songActions) {
    songActionsInjector.injectMembers(songActions);
  }

  @Override
  public void inject(SongDetailPresenter songDetailPresenter) {
    songDetailPresenterInjector.injectMembers(songDetailPresenter);
  }

  @Override
  public void inject(TopChartPresenter topChartPresenter) {
    topChartPresenterInjector.injectMembers(topChartPresenter);
  }

  @Override
  public void inject(LocalSongsPresenter localSongsPresenter) {
    localSongsPresenterInjector.injectMembers(localSongsPresenter);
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
  public void inject(SongListPresenter songListPresenter) {
    songListPresenterInjector.injectMembers(songListPresenter);
  }

  @Override
  public void inject(PlaybackManager playbackManager) {
    playbackManagerInjector.injectMembers(playbackManager);
  }

  @Override
  public void inject(WebViewPlayback webViewPlayback) {
    webViewPlaybackInjector.injectMembers(webViewPlayback);
  }

  /**
   * Both modules are required. The setters reject null at once, and build rejects a module that
   * was never set.
   */
  public static final class Builder {
    private TrackerModule appModule;
    private AppModule dataModule;

    private Builder() {}

    /**
     * Fails fast with the missing module's class name instead of failing later inside initialize.
     */
    public AppComponent2 build() {
      if (appModule == null) {
        throw new IllegalStateException(TrackerModule.class.getCanonicalName() + " must be set");
      }
      if (dataModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }

    public Builder appModule(TrackerModule appModule) {
      // appModule stores a TrackerModule, not an AppModule.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * dataModule stores the AppModule that supplies every provider except the tracker.
     */
    public Builder dataModule(AppModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
