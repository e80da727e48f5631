/*
 * Declares the component's injection entry points: each inject overload takes one kind of target
 * (fragments, view holders, views, presenters, the App and the playback classes) and fills that
 * target's injected fields from the shared objects. It extends AppDependencies, so an
 * implementation also hands out the LocalStore and the DataSource, and, through AppComponent, the
 * getTracker getter that AppComponentImpl overrides. Java picks an overload from the argument's
 * declared type at compile time. A target must therefore be passed as its own class: passed as a
 * supertype, it matches a different overload or none.
 */
package unnamed;

import com.alpha.stream.App;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.holder.GenresSearchViewHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.ImportPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LargePictureViewHolder;
import com.alpha.stream.ui.common.holder.LikedChannelViewHolder;
import com.alpha.stream.ui.common.holder.LocalPlaylistViewHolder;
import com.alpha.stream.ui.common.holder.LocalTrackHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.common.holder.PlaylistsViewHolder;
import com.alpha.stream.ui.common.holder.SongsViewHolder2;
import com.alpha.stream.ui.detail.DetailView;
import com.alpha.stream.ui.detail.SinglePlayView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.alpha.stream.ui.lock_screen.LockScreenFragment;

public interface AppComponent2 extends AppDependencies {
  void inject(SettingsPreferenceFragment target);

  void inject(CommonSongViewHolder target);

  void inject(GenresViewHolder target);

  void inject(GenresSearchViewHolder target);

  /**
   * AppComponentImpl serves this target with a no-op injector, so the call sets no fields.
   */
  void inject(ImportPlaylistViewHolder target);

  void inject(LargePictureViewHolder target);

  void inject(LikedChannelViewHolder target);

  void inject(LocalPlaylistViewHolder target);

  void inject(PlaylistsViewHolder target);

  void inject(SongsViewHolder2 target);

  /**
   * The application object goes through this same interface; in AppComponentImpl it receives the
   * tracker.
   */
  void inject(App target);

  void inject(DetailView target);

  void inject(SinglePlayView target);

  /**
   * Written fully qualified because the float_playback DetailView shares its simple name with the
   * ui.detail DetailView above; the two overloads are separate.
   */
  void inject(com.alpha.stream.ui.float_playback.detail.DetailView target);

  void inject(LockScreenView target);

  void inject(ExploreTabsFragment target);

  void inject(AutoSearchFragment target);

  void inject(SearchResultFragment target);

  void inject(SearchSuggestionFragment target);

  void inject(SettingsFragment target);

  void inject(PlaybackService target);

  void inject(LockScreenFragment target);

  void inject(PersonalPresenter target);

  void inject(ExplorePresenter target);

  void inject(SinglePlayPresenter target);

  void inject(SongPlaybackPresenter target);

  void inject(PlaylistImporter target);

  void inject(PlaylistsPresenter target);

  void inject(LocalTrackHolder target);

  void inject(NewMusicGenresViewHolder target);

  void inject(RecommendViewHolder target);

  void inject(TopChartAndLocalViewHolder target);

  void inject(TopChartViewHolder target);

  void inject(SearchHistoryFragment target);

  void inject(SongActionsImpl target);

  void inject(DetailPresenter target);

  void inject(TopChartPresenter target);

  void inject(HistoryPresenter target);

  void inject(TrackListAdapter target);

  void inject(PlaylistTracksPresenter target);

  void inject(SongsPresenter target);

  void inject(GenresPresenter target);

  void inject(PlaybackManager target);

  void inject(WebViewPlayback target);
}
