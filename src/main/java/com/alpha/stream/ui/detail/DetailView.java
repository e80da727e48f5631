/*
 * DetailView is a list fragment for the song now playing: title and subtitle, a video player
 * container, the song list with the current item highlighted, and a pop-up menu for like, share
 * and watch. onActivityCreated injects dependencies, builds the playback controller view and
 * PlaybackPresenter, and registers a full-screen broadcast receiver and a player-size layout
 * listener. onStart and onResume connect the presenter and attach the player container, onPause
 * and onStop detach or shut it down, and onDestroy releases everything. Metadata from the
 * presenter flows into showMetadata, which updates the titles and the list highlight, and a
 * STOPPED playback state pops this screen. Full screen is switched by
 * "enter_fullscreen"/"exit_fullscreen" broadcasts, which change the requested orientation and
 * immersive mode, while onConfigurationChanged hides or shows the bottom layout.
 */
package com.alpha.stream.ui.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.CommonSongViewHolder;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActionCallback;
import unnamed.ActionResult;
import unnamed.AppComponent2;
import unnamed.Analytics;
import unnamed.BackHandler;
import unnamed.BaseHolder;
import unnamed.BaseListFragment;
import unnamed.BaseViewHolder;
import unnamed.CompositeAdapter;
import unnamed.AnalyticsEvent;
import unnamed.DetailContract;
import unnamed.DetailPresenter;
import unnamed.EmptySubscriber;
import unnamed.EventTracker;
import unnamed.FakeSongViewHolder;
import unnamed.FullscreenController;
import unnamed.InjectorRegistry;
import unnamed.ItemAdapter;
import unnamed.ListContract;
import unnamed.LocalStore;
import unnamed.MapFunction;
import unnamed.MediaUris;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackServiceLauncher;
import unnamed.PlaybackState;
import unnamed.SongActionsImpl;
import unnamed.SongConverter;
import unnamed.TimeUtils;

public class DetailView extends BaseListFragment implements BackHandler, DetailContract.View2 {

    /**
     * Created in onActivityCreated and nulled in onDestroy; most callers below use it without a
     * null check, so they rely on running between those two points.
     */
    private PlaybackPresenter<PlaybackControllerViewImpl> playbackManager;
    private PlaybackControllerViewImpl<DetailView> playbackController;
    private FullscreenController fullscreenHelper;

    /**
     * Not assigned anywhere in this class; onActivityCreated calls inject(this) and then hands
     * this field to the playback controller, so it must be set by that call.
     */
    public LocalStore likeRepository;

    /**
     * View fields below are filled by the annotation binder and are only usable while the
     * fragment's view exists.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    @BindView(R.id.layoutBottom)
    ViewGroup bottomLayout;

    @BindView(R.id.mediaControl)
    ImageButton moreOperate;

    @BindView(R.id.goLockPlay)
    ImageButton goLockPlay;
    /**
     * Set through createPresenter; onStart and onResume cast it to DetailPresenter, so an override
     * of createDetailPresenter must still return that class.
     */
    private DetailContract.Presenter detailPresenter;
    /**
     * Unsubscribed only in onDestroy. In RxJava 1 an unsubscribed CompositeSubscription also
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A new window replaces this on every menu open; the menu row handlers dismiss whichever
     * window is current.
     */
    private PopupWindow popupWindow;
    /**
     * Set by createAdapter and used by showMetadata, so metadata must not arrive before the
     * adapter is created.
     */
    private PlayingSongAdapter songAdapter;
    private EventTracker logger = Analytics.getTracker();

    @Override
    protected ListContract.Presenter createPresenter(Bundle savedInstanceState) {
        return createDetailPresenter(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail, container, false);
    }

    /**
     * Injection has to come first, because likeRepository is passed to the controller only a few
     * steps later.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = this.getHostActivity();
        AppComponent2 appComponent = (AppComponent2) InjectorRegistry.getComponent(activity.getApplicationContext());
        appComponent.inject(this);

        playbackController = new PlaybackControllerViewImpl<>(this, this.getView(), "Detail", -1);
        playbackManager = new PlaybackPresenter<>(activity, playbackController);
        playbackController.setLocalDataSource(likeRepository);
        playbackController.setMediaController(playbackManager);
        playbackController.setTextColor(Color.LTGRAY);
        // ORs the underline flag into the existing paint flags so the other text flags are kept;
        // the title acts as a link through titleOnclick.
        title.getPaint().setFlags(title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        fullscreenReceiver = new FullscreenReceiver();
        IntentFilter intentFilterFull = new IntentFilter();
        intentFilterFull.addAction("enter_fullscreen");
        intentFilterFull.addAction("exit_fullscreen");
        // Registered only when a host exists; onDestroy unregisters under a matching check.
        if (this.getHostActivity() != null) {
            this.getHostActivity().registerReceiver(fullscreenReceiver, intentFilterFull);
        }
        fullscreenHelper = new FullscreenController(activity);
        // Removed again in onDestroyView, so the listener never runs against a destroyed view
        // hierarchy.
        playerContainer.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the bottom bar to give the player room; any other orientation value
        // leaves the visibility unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bottomLayout.setVisibility(View.VISIBLE);
            bottomLayout.postInvalidate();
        }
    }

    /**
     * Keeps a typed reference to the presenter it returns, so this fragment can call
     * DetailContract methods directly.
     */
    protected DetailContract.Presenter createDetailPresenter(Bundle savedInstanceState) {
        detailPresenter = new DetailPresenter(this);
        return detailPresenter;
    }

    @Override
    public void onDestroyView() {
        if (playerContainer != null) {
            playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        super.onDestroyView();
    }

    /**
     * Final teardown: pending Rx work is cancelled first so no callback reaches the controller
     * after it is released, then the playback objects are dropped. Finally the host is put back to
     * portrait so leaving from full screen does not leave it in landscape.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        playbackManager.onDestroy();
        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.release();
            playbackController = null;
        }
        playbackManager.showFloatingWindow((View) null);
        playbackManager = null;
        this.getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Receiver is unregistered only when it was created and a host is still attached, matching
        // the registration check.
        if (fullscreenReceiver != null && getHostActivity() != null) {
            getHostActivity().unregisterReceiver(fullscreenReceiver);
        }
    }

    /**
     * Connects the presenter, registers the detail observer, attaches the player and marks the
     * global state as detail. The layout listener relies on that state before it shows the
     * floating window.
     */
    @Override
    public void onStart() {
        super.onStart();
        playbackManager.onStart();

        // Only the subscription's side effects are wanted; the emitted values go to an empty
        // subscriber. The subscription is kept so onDestroy can cancel it.
        subscriptions.add(playbackManager.getBrowserAsync().subscribe(EmptySubscriber.empty()));
        ((DetailPresenter) detailPresenter).ensureObserverRegistered();
        playbackManager.attachContainer(playerContainer, null);
        PlaybackState.setState(PlaybackState.STATE_DETAIL);
    }

    /**
     * The manager is shut down before the superclass stop. If full screen was possible, immersive
     * mode is left and an exit broadcast is sent. The receiver stays registered until onDestroy,
     * so it can reset the orientation to portrait.
     */
    @Override
    public void onStop() {
        playbackManager.onDestroy();
        super.onStop();
        if (fullscreenHelper != null) {
            fullscreenHelper.exitImmersiveMode();
            App.getAppContext().sendBroadcast(new Intent("exit_fullscreen"));
        }
    }

    /**
     * Returns false when the fragment is detached so no action runs on a dead screen. A clicked
     * liked song is played directly through the manager; every other intent, including those this
     * class sends itself, goes to the superclass.
     */
    @Override
    public boolean handleIntent(Intent intent, View sender, Object arg) {
        if (!isAdded()) {
            return false;
        }
        if ("song_clicked".equals(intent.getAction()) && arg instanceof LocalLikedSong) {
            playbackManager.playSong((LocalSong) arg).subscribe();
            return true;
        }
        return super.handleIntent(intent, sender, arg);
    }

    /**
     * When playback stops while this fragment is added and the host is not finishing, the detail
     * screen is popped off the back stack.
     */
    @Override
    public void showPlaybackState(PlaybackStateCompat state) {
        if (PlaybackStateCompat.STATE_STOPPED == state.getState() && isAdded()) {
            if (getHostActivity() != null && !getHostActivity().isFinishing()) {
                try {
                    if (getFragmentManager() != null) {
                        // popBackStackImmediate can throw, for example after the activity state is
                        // saved; the exception is reported as an analytics event carrying its
                        // message instead of crashing.
                        getFragmentManager().popBackStackImmediate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Map crashReport = new AnalyticsEvent("Crashlytics");
                    crashReport.put("msg", "DetailView : " + e.getMessage());
                    logger.track(crashReport);
                }
            }
        }
    }

    /**
     * The media id drives both the list highlight and the scroll; the display title and subtitle
     * come from the same metadata.
     */
    @Override
    public void showMetadata(MediaMetadataCompat metadata) {
        this.songAdapter.highlightSong(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        subTitle.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
    }

    /**
     * The playing-song adapter is wrapped in SongListAdapter; highlightSong casts the
     * RecyclerView's adapter back to SongListAdapter, so this wrapping must stay.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        this.songAdapter = new PlayingSongAdapter(this.getRecyclerView());
        return new SongListAdapter(this.songAdapter);
    }

    /**
     * Progress updates are ignored by this view.
     */
    @Override
    public void showProgress(float current, float duration) {

    }

    /**
     * When App.statsEnabled is set, which the layout listener also treats as full screen, back
     * sends an exit-full-screen broadcast and is consumed. Otherwise it pops up to and including
     * the "TAG_DETAILVIEW_CONCISEVIEW" entry and returns false if there is no manager or nothing
     * was popped. With no host or a finishing host, back is consumed without action.
     */
    @Override
    public boolean handleBack() {
        if (App.statsEnabled) {
            App.getAppContext().sendBroadcast(new Intent("exit_fullscreen"));
            return true;
        }
        if (this.getHostActivity() != null && !this.getHostActivity().isFinishing()) {
            FragmentManager fm = this.getFragmentManager();
            return fm != null && fm.popBackStackImmediate("TAG_DETAILVIEW_CONCISEVIEW", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        return true;
    }

    /**
     * Adding or removing a like refreshes the controller from the current metadata so its display
     * is rebuilt; other action results are ignored.
     */
    @Override
    public void onSuccess(ActionResult ret, Object arg) {
        switch (ret.getName()) {
            case "action_add_like_song":
                playbackController.showMetadata(playbackManager.getMetadata());
                break;

            case "action_remove_like_song":
                playbackController.showMetadata(playbackManager.getMetadata());
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(ActionResult ret, Throwable t) {

    }

    @Override
    protected String getViewName() {
        return "Detail";
    }

    /**
     * Remembers the most recently loaded batch so a playing song can be located by id.
     */
    static class SongListAdapter extends CompositeAdapter<Song> {

        private List<Song> songs;

        public SongListAdapter(ItemAdapter adapter) {
            super(adapter);
        }

        @Override
        public void onLoaded(List<Song> items, boolean append, boolean hasMore) {
            super.onLoaded(items, append, hasMore);
            this.songs = items;
        }

        /**
         * Linear search by YouTube id that returns -1 for a null list or no match. The loop bound
         * is size() - 1, so the last item is never examined. A match past the last fully visible
         * row is shifted by one: with last = 4, a match at 7 returns 8, while a match at 3 returns
         * 3. first is not used.
         */
        public int findSongPosition(String id, int first, int last) {
            if (songs != null) {
                for (int i = 0; i < songs.size() - 1; i++) {
                    if (songs.get(i).getYoutubeId().equals(id)) {
                        return (i > last ? i + 1 : i);
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Marks the playing song with view type 1 so it gets a highlighted holder.
     */
    static class PlayingSongAdapter extends ItemAdapter {

        /**
         * Null when the media id cannot be parsed.
         */
        private String playingMediaId;

        private int highlightPosition = 0;
        private RecyclerView recyclerView;

        public PlayingSongAdapter(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Parses the id, finds its position between the fully visible rows, and scrolls there if
         * found. It then rebinds everything so getItemViewType picks the new highlight. It assumes
         * a LinearLayoutManager and a SongListAdapter, as both are cast.
         */
        void highlightSong(String mediaId) {
            try {
                playingMediaId = MediaUris.getVideoId(mediaId);
            } catch (Exception e) {
                playingMediaId = null;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int fristPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            highlightPosition = ((SongListAdapter)recyclerView.getAdapter()).findSongPosition(playingMediaId, fristPos, lastPos);
            if (highlightPosition != -1) {
                recyclerView.smoothScrollToPosition(highlightPosition);
            }
            notifyDataSetChanged();
        }

        /**
         * Type 1 only when the id matches and the item is not the fake list entry; every other
         * item uses the base adapter's type, which createHolder compares with
         * FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG.
         */
        @Override
        public int getItemViewType(int position) {
            Song object = (Song) getItem(position);
            return TextUtils.equals(playingMediaId, object.getYoutubeId()) && ((Song) getItem(position)).getKey() != FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG ? 1 : super.getItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public BaseHolder<Song> createHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_song, parent, false);
                // Highlighted rows use a separate view type, so RecyclerView never recycles this
                // overlay-colored view into an ordinary row.
                view.setBackgroundColor(parent.getContext().getResources().getColor(R.color.black_overlay));
                holder = new CommonSongViewHolder(view);
                holder.setIntentHandler(this);
            } else if (viewType == FakeSongForNextPlayer.LIST_FAKE_ITEM_SONG) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fake_song, parent, false);
                // Fake entries get no intent handler, unlike both song-row branches.
                holder = new FakeSongViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_song, parent, false);
                holder = new CommonSongViewHolder(view);
                holder.setIntentHandler(this);
            }
            return holder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createHolder(parent, viewType);
        }
    }

    /**
     * Builds the pop-up menu. The like state is looked up on the io scheduler, and the popup is
     * created and shown only when a Boolean result arrives on the main thread. The row listeners
     * are attached right away, before the popup exists. If building the song throws, a toast is
     * shown and the listeners are still attached, but no popup appears.
     */
    @OnClick
    public void onClickMoreOperate(final View view) {
        if (getHostActivity() != null) {
            final View menuView = View.inflate(getHostActivity(), R.layout.view_menu_more_playback, null);
            final ImageView likeIcon = (ImageView) menuView.findViewById(R.id.imgLike);

            try {
                final String fragTag = getViewName();

                final SongActionsImpl songActions = new SongActionsImpl(getHostActivity().getApplicationContext());
                // The song is assembled from the live controller state rather than from a list
                // item.
                final Song song = buildFakeSong(new PlaybackControllerWrapper(this.playbackManager.getController(), fragTag));

                subscriptions.add(songActions.isSongLiked(song)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ActionCallback<ActionResult>() {
                            @Override
                            public void call(ActionResult ret) {
                                onLikeStatus(ret);
                            }
                            public void onLikeStatus(ActionResult ret) {
                                if ("action_is_like_song".equals(ret.getName())) {
                                    Object data = ret.getData();
                                    if (data instanceof Boolean) {
                                        if ((Boolean) data) {
                                            likeIcon.setImageResource(R.drawable.ic_liked_song_24);
                                            likeIcon.setSelected(true);
                                        } else {
                                            likeIcon.setImageResource(R.drawable.ic_like_song_24);
                                            likeIcon.setSelected(false);
                                        }
                                        // The tag carries the song to moreClickListener's like
                                        // branch, which reads it back with getTag.
                                        menuView.findViewById(R.id.liked_song).setTag(song);
                                        // A new window is made per open. It is focusable and
                                        // outside-touchable and has a transparent background, so a
                                        // tap outside can dismiss it.
                                        popupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                                        popupWindow.setFocusable(true);
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        if (popupWindow != null) {
                                            popupWindow.showAsDropDown(view);
                                        }
                                    }
                                }
                            }
                        }, new ActionCallback<Throwable>() {
                            @Override
                            public void call(Throwable t) {
                                showError(t);
                            }

                            public void showError(Throwable t) {
                                // Failures of the like lookup only show a toast; the menu is not
                                // shown.
                                Toast.makeText(getHostActivity(), App.getAppContext().getText(R.string.tip_operate_playback_fail), Toast.LENGTH_LONG).show();
                            }
                        }));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getHostActivity(), App.getAppContext().getText(R.string.tip_operate_playback_fail), Toast.LENGTH_LONG).show();
            }

            menuView.findViewById(R.id.liked_song).setOnClickListener(moreClickListener);
            menuView.findViewById(R.id.llShare).setOnClickListener(moreClickListener);
            menuView.findViewById(R.id.llWatchOnYouTube).setOnClickListener(moreClickListener);
        }
    }

    /**
     * Sends "goto_lockscreen" with no sender or argument, so it is handled by the superclass's
     * handleIntent.
     */
    @OnClick
    public void goLockPlay(View view) {
        handleIntent(new Intent("goto_lockscreen"), null, null);
    }

    /**
     * Detaches the player container and shuts the manager down while the fragment is not in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        playbackManager.detachContainer(playerContainer);
        playbackManager.onDestroy();
    }

    /**
     * Repeats onStart's connection steps and also asks the playback service to show the floating
     * window. This runs only when the manager is not ready, so a manager already connected by
     * onStart is not started twice.
     */
    @Override
    public void onResume() {
        if ((!playbackManager.isReady())) {
            playbackManager.onStart();

            subscriptions.add(playbackManager.getBrowserAsync().subscribe(EmptySubscriber.empty()));
            ((DetailPresenter) detailPresenter).ensureObserverRegistered();
            PlaybackServiceLauncher.startAction(getHostActivity(), "action.show_floating_window");
            playbackManager.attachContainer(playerContainer, null);
        }
        super.onResume();
    }

    @OnClick
    public void titleOnclick(View view) {
        watchOnYoutube(view);
    }

    /**
     * Handles the three pop-up rows; the like row depends on the song tag set when the menu was
     * opened.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            switch (view.getId()) {
                // Toggles the like on the io scheduler and updates the icon and controller on the
                // main thread. The popup is dismissed at once, without waiting for the save, and
                // errors from the save are dropped.
                case R.id.liked_song: {
                    try {
                        final Song song = (Song) view.getTag();
                        subscriptions.add(Observable
                                .just(song)
                                .map(new MapFunction<Song, Boolean>() {
                                    @Override
                                    public Boolean call(Song song) {
                                        boolean liked = false;
                                        // The icon's selected state, set by the lookup in
                                        // onClickMoreOperate, decides the direction: selected
                                        // means unlike by YouTube id, otherwise the song is
                                        // converted and saved.
                                        if (view.findViewById(R.id.imgLike).isSelected()) {
                                            likeRepository.unlikeSong(song.getYoutubeId());
                                        } else {
                                            SongEntity entity = SongConverter.toSongEntity(song, 0L);
                                            likeRepository.saveSong(entity);
                                            liked = true;
                                        }
                                        return liked;
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ActionCallback<Boolean>() {
                                    @Override
                                    public void call(Boolean liked) {
                                        updateLikeState(liked);
                                    }
                                    private void updateLikeState(boolean liked) {
                                        view.findViewById(R.id.imgLike).setSelected(liked);
                                        playbackController.showMetadata(playbackManager.getMetadata());
                                    }
                                }, new ActionCallback<Throwable>() {
                                    @Override
                                    public void call(Throwable t) {
                                        onLikeError(t);
                                    }
                                    public void onLikeError(Throwable t) {
                                    }
                                }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
                break;

                // Only the id is set on the shared song. If parsing the media id throws, the
                // exception is printed and the menu still closes.
                case R.id.llShare: {
                    try {
                        final SongForNextPlayer song = new SongForNextPlayer();
                        // Nothing playing: leave the menu open
                        if (playbackManager == null || playbackManager.getMetadata() == null) {
                            break;
                        }
                        song.id = MediaUris.getVideoId(playbackManager.getMetadata().getDescription().getMediaId());
                        handleIntent(new Intent("action_song_share_clicked"), null, song);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    popupWindow.dismiss();
                }
                break;

                // Failures are handled inside watchOnYoutube, so the menu always closes here.
                case R.id.llWatchOnYouTube: {
                    watchOnYoutube(view);
                    popupWindow.dismiss();
                }
                break;
            }
        }
    };

    /**
     * Copies id, title, channel, thumbnail URL and duration from the controller wrapper into a
     * FakeSongForNextPlayer; other fields keep their defaults.
     */
    private Song buildFakeSong(PlaybackControllerWrapper playbackControllerWrapper) {
        FakeSongForNextPlayer song = new FakeSongForNextPlayer();
        song.id = playbackControllerWrapper.getMediaId();

        song.snippet = new SongForNextPlayer.Snippet();
        song.snippet.title = playbackControllerWrapper.getMediaTitle();
        song.snippet.channelTitle = playbackControllerWrapper.getMediaSubtitle();
        song.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
        song.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
        song.snippet.thumbnails.defaultThumbnail.url = playbackControllerWrapper.getMediaIconUrl();

        song.contentDetails = new SongForNextPlayer.ContentDetails();
        song.contentDetails.duration = TimeUtils.toIsoDuration(playbackControllerWrapper.getDuration());
        return song;
    }

    /**
     * Any failure is swallowed, for example a null metadata or an unparsable media id, so the
     * action does nothing when nothing is playing.
     */
    private void watchOnYoutube(final View view) {
        try {
            final SongForNextPlayer song = new SongForNextPlayer();
            Intent intentViewYouTube = new Intent("watch_on_youtube");
            song.id = MediaUris.getVideoId(playbackManager.getMetadata().getDescription().getMediaId());
            handleIntent(intentViewYouTube, view, song);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every layout of the player container and resizes it. The WindowManager and one
     * params object are created lazily and reused.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        private WindowManager wm;
        private LinearLayout.LayoutParams param;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (wm == null) {
                wm = getHostActivity().getWindowManager();
            }

            if (param == null) {
                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // 16:9 player unless it fills the screen
            param.height = App.statsEnabled ? LinearLayout.LayoutParams.MATCH_PARENT : (int) ((9f / 16) * wm.getDefaultDisplay().getWidth());
            playerContainer.setLayoutParams(param);

            // The floating window is moved onto the container only while this fragment is added,
            // visible, user-visible and the global playback state is detail.
            if (playbackManager != null && DetailView.this.isAdded() && DetailView.this.isVisible() && DetailView.this.getUserVisibleHint() && PlaybackState.isDetail()) {
                playbackManager.showFloatingWindow((View) playerContainer);
            }
        }
    };

    /**
     * Created and registered in onActivityCreated, and unregistered in onDestroy.
     */
    private FullscreenReceiver fullscreenReceiver;

    /**
     * Applies full-screen broadcasts to the host activity; it ignores intents without an action or
     * arriving while detached.
     */
    public class FullscreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && getHostActivity() != null) {
                switch (intent.getAction()) {
                    case "enter_fullscreen":
                        // First forces landscape, then lets the sensor choose either landscape
                        // side.
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        if (fullscreenHelper != null) {
                            fullscreenHelper.enterImmersiveMode();
                        }
                        break;
                    case "exit_fullscreen":
                        // Exit returns to fixed portrait and leaves immersive mode.
                        getHostActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (fullscreenHelper != null) {
                            fullscreenHelper.exitImmersiveMode();
                        }
                        break;
                }
            }
        }
    }
}
