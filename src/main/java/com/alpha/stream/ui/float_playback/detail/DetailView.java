/*
 * A floating player's detail screen: it inflates its layout, binds the widgets and connects a
 * PlaybackControllerViewImpl to a PlaybackPresenter, so that transport controls and song metadata
 * show inside this view. Button taps, popup menu items and intents from other components all go
 * through handleIntent, which switches on the action string to start the playback service, share a
 * song, open HomeActivity screens, show the YouTube dialog or change the queue list. That queue
 * list (FloatDetailListView) is created only after the first global layout pass, so code that runs
 * before then finds queueManager null. Visibility changes stop or reconnect the presenter.
 * onDetachedFromWindow tears down the presenter, controller, queue and listeners, while release()
 * unbinds the views and the skin registration.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.common.RedPointImageView;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.alpha.stream.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.AnalyticsEvent;
import unnamed.Tracker;
import unnamed.SkinResources;
import unnamed.SkinManager;
import unnamed.ColorSkin;
import unnamed.MapFunction;
import rx.subscriptions.CompositeSubscription;
import unnamed.AppComponent;
import unnamed.ComponentProvider;
import unnamed.Analytics;
import unnamed.EventTracker;
import unnamed.Statistics;
import unnamed.PlaylistItem;
import unnamed.ActionResult;
import unnamed.ResultCallbackRegistry;
import unnamed.IntentViewHandler;
import unnamed.SongActions;
import unnamed.SongActionsImpl;
import unnamed.Releasable;
import unnamed.AppUtils;
import unnamed.ScreenUtil;
import unnamed.NetworkUtils;
import unnamed.PreferenceHelper;
import unnamed.ResourceText;
import unnamed.TimeUtils;
import unnamed.AppComponent2;
import unnamed.LocalStore;
import unnamed.MediaUris;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackServiceLauncher;
import unnamed.ActivityNavigator;
import unnamed.PopupItem;
import unnamed.PopupListWindow;
import unnamed.SongLikeItems;
import unnamed.ItemActionListener;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.FloatDetailContract;
import unnamed.FloatDetailListView;
import unnamed.YoutubeDialogs;
import unnamed.SongActionHandler;

/**
 * Implements ResultCallbackRegistry and ResultCallback at once: it keeps its own list of result
 * callbacks and adds itself to it, so results of menu actions come back to its onSuccess/onError.
 */
public class DetailView extends FrameLayout implements ResultCallbackRegistry, ResultCallbackRegistry.ResultCallback, IntentViewHandler, Releasable, PlaybackView<PlaybackPresenter> {
  @Inject public LocalStore localStore;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.subtitle) TextView subTitle;
  @BindView(R.id.go_lock_play) RedPointImageView goLockPlay;
  @BindView(R.id.search) FloatingActionButton searchButton;
  @BindView(R.id.player_container) ViewGroup playerContainer;
  @BindView(R.id.like) ColoringImageButton likedSong;
  @BindView(R.id.hd) ColoringImageButton hdButton;
  @BindView(R.id.shuffle_pattern) ColoringImageButton shufflePattern;
  @BindView(R.id.loop_pattern) ColoringImageButton loopPattern;
  @BindView(R.id.menu_more_operation) ImageButton moreOperate;
  @BindView(R.id.bottom_layout) ViewGroup bottomLayout;
  @BindView(R.id.playback_controller) LinearLayout playback_controller;
  private Unbinder unbinder;
  private FloatDetailListView queueManager;
  private View.OnLayoutChangeListener layoutChangeListener;
  private FloatDetailContract floatViewCallBack;
  private PlaybackControllerViewImpl<DetailView> playbackController;
  private PlaybackPresenter<PlaybackControllerViewImpl> presenter;
  private ItemActionListener menuClickListener;
  private Tracker tracker;
  /**
   * Only cleared and set to null in onDetachedFromWindow.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  private EventTracker eventReporter = Analytics.getEventTracker();
  /**
   * Shared with the SongActionHandler built in initViews, which is given this same list. It is
   * cleared and set to null on detach.
   */
  private List<ResultCallbackRegistry.ResultCallback> listeners = new ArrayList<>();
  private com.alpha.stream.ui.float_playback.detail.DetailView.ViewChangeListener changeViewListener;
  /**
   * Builds the queue list once the view has been laid out, then unregisters itself so the list is
   * built only once per view.
   */
  private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override public void onGlobalLayout() {
      queueManager = new FloatDetailListView(DetailView.this);
      DetailView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
  };
  private SongActions menuHelper;
  /**
   * Starts as the literal text "null", so the first metadata carrying a real media id differs and
   * fills in the title and subtitle.
   */
  private String currentMediaId = "null";

  /**
   * The other two constructors end here; the two-argument form passes -1 as defStyle.
   */
  public DetailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }

  public DetailView(Context context) {
    this(context, null);
  }

  public DetailView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Order matters: views must be bound and localStore injected before the controller is
   * configured, because the controller receives localStore right after it is created.
   */
  private void initViews() {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.float_player_detail_layout, this);
    unbinder = ButterKnife.bind(this, view);
    ((AppComponent2) ComponentProvider.get(getContext().getApplicationContext())).inject(this);

    playbackController = new PlaybackControllerViewImpl<>(this, view, "Detail",
        -1);
    // The presenter wraps the controller view, and the controller then gets the presenter as its
    // media controller, so the two reference each other.
    presenter = new PlaybackPresenter<>(getContext(), playbackController);
    playbackController.setLocalDataSource(localStore);
    playbackController.setMediaController(presenter);
    playbackController.setTextColorRes(R.color.white);
    // The title is underlined because tapping it opens the YouTube dialog through titleOnclick.
    title.getPaint().setFlags(title.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    // Registers this view first, so onSuccess/onError run for results reported through this list.
    listeners.add(this);
    menuHelper = new SongActionsImpl(getContext());
    // The red point stays until the goto_lockscreen action sets this preference to false.
    if (PreferenceHelper.getBoolean("show_red_point_in_lock_screen", true) &&
        goLockPlay != null) {
      goLockPlay.setShow(true);
      goLockPlay.setType(getContext().getString(R.string.get_lock_screen));
    }

    menuClickListener = new SongActionHandler(getContext(), this, listeners);
    // The search hint animation keeps running on each inflation until goSearch turns this
    // preference off.
    if (PreferenceHelper.getBoolean("show_search_detail_animation", true)) {
      startSearchAnimation();
    }
    menuClickListener = new SongActionHandler(getContext(), this, listeners);
    if (likedSong != null) {
      likedSong.setColoring(true, R.color.primary);
    }
    if (hdButton != null) {
      hdButton.setColoring(true, R.color.primary);
    }
    if (shufflePattern != null) {
      shufflePattern.setColoring(true, R.color.primary);
    }
    if (loopPattern != null) {
      loopPattern.setColoring(true, R.color.primary);
    }

    WindowManager wm = (WindowManager) App.getAppContext()
        .getSystemService(Context.WINDOW_SERVICE);
    if (wm != null && wm.getDefaultDisplay() != null) {
      // player area keeps a 16:9 ratio of the screen width
      int width = wm.getDefaultDisplay().getWidth();
      // Example: a display 1080 px wide gives 1080 * 9 / 16 = 607 px high, since integer division
      // drops the .5.
      int newHeight = (width * 9) / 16;
      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
      playerContainer.setLayoutParams(layoutParams);
    }
    // Re-tints the search button whenever the skin changes; release() unregisters it.
    SkinManager.getInstance().register(searchButton, new SearchButtonTinter());
    if ("Plus".equals("red")) {
      goLockPlay.setVisibility(View.GONE);
    }
  }

  /**
   * Alternates two alpha animations on the search button. counter sits in a one-element array so
   * the anonymous listeners can change it, and it rises only after a reverse run ends. Trace:
   * forward, reverse (counter 0 → forward, counter 1), reverse (counter 1 → forward, counter 2),
   * and then forward ends with 2 < 2 false. That makes three forward runs and two reverse runs in
   * all.
   */
  private void startSearchAnimation() {
    final int[] counter = { 0 };
    final Animation forwardAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_not_in_place);
    searchButton.startAnimation(forwardAnimation);
    final Animation reverseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_not_in_place_r);
    forwardAnimation.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationStart(Animation animation) {
      }

      public void onAnimationEnd(Animation animation) {
        if (counter[0] < 2) {
          searchButton.startAnimation(reverseAnimation);
        }
      }

      public void onAnimationRepeat(Animation animation) {
      }
    });
    reverseAnimation.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationStart(Animation animation) {
      }

      public void onAnimationEnd(Animation animation) {
        if (counter[0] < 2) {
          searchButton.startAnimation(forwardAnimation);
          counter[0]++;
        }
      }

      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  public void setFloatViewCallBack(FloatDetailContract callBack) {
    this.floatViewCallBack = callBack;
  }

  /**
   * Also fires when an ancestor's visibility changes. While hidden, the presenter is stopped and
   * the stored layout listener is taken off the player container. When shown again, the presenter
   * reconnects if not ready and the queue refreshes.
   */
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    switch (visibility) {
      case View.GONE:
      case View.INVISIBLE:
        if (presenter != null) {
          presenter.onStop();
        }
        if (layoutChangeListener != null) {
          playerContainer.removeOnLayoutChangeListener(layoutChangeListener);
        }
        break;
      case View.VISIBLE:
        if (presenter != null && !presenter.isReady()) {
          presenter.getBrowserAsync();
        }
        if (queueManager != null) {
          queueManager.onRefresh();
        }
        if (layoutChangeListener != null) {
          if (playerContainer != null) {
            playerContainer.addOnLayoutChangeListener(layoutChangeListener);
          }
          // Called by hand with the container's current bounds as both new and old, so the
          // listener lays out at once instead of waiting for the next layout pass.
          layoutChangeListener.onLayoutChange(playerContainer, playerContainer.getLeft(),
              playerContainer.getTop(), playerContainer.getRight(),
              playerContainer.getBottom(), playerContainer.getLeft(), playerContainer.getTop(),
              playerContainer.getRight(), playerContainer.getBottom());
        }
        // Sent each time the view becomes visible; Statistics.logView runs only when
        // AppUtils.isOneDayPassed returns true.
        Map<String, String> params = new AnalyticsEvent("OpenView_v2");
        params.put("viewName", "Detail");
        eventReporter.track(params);
        if (AppUtils.isOneDayPassed(App.getAppContext())) {
          Statistics.logView("Detail");
        }
        break;
    }
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  /**
   * The passed presenter is not stored; this view keeps using the one built in initViews.
   */
  public void setPresenter(PlaybackPresenter playbackPresenter) {
  }

  @Override public void showPlaybackState(PlaybackStateCompat state) {
  }

  /**
   * The text changes and the queue is told about the song only when the media id differs from the
   * last one. Repeated metadata for the same song leaves the title and the list alone.
   */
  @Override public void showMetadata(MediaMetadataCompat metadata) {
    if (metadata != null) {
      String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
      if (!currentMediaId.equals(id)) {
        currentMediaId = id;
        title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        subTitle.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        if (queueManager != null) {
          queueManager.showMessage(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        }
      }
    }
  }

  /**
   * Connects to the media browser on attach. After a detach the presenter is null, so a later
   * attach does nothing here.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (presenter != null) {
      presenter.getBrowserAsync();
    }
  }

  /**
   * Teardown order: presenter first, then controller, queue, callbacks, subscriptions and menu
   * handler. Each is set to null, so later calls on these fields see null.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (presenter != null) {
      presenter.onStop();
      presenter.onDestroy();
      presenter = null;
    }
    if (playbackController != null) {
      playbackController.clearListeners();
      playbackController.release();
      playbackController = null;
    }
    if (globalLayoutListener != null) {
      globalLayoutListener = null;
    }
    if (queueManager != null) {
      queueManager.release();
      queueManager = null;
    }
    if (listeners != null) {
      listeners.clear();
      listeners = null;
    }
    if (subscriptions != null) {
      subscriptions.clear();
      subscriptions = null;
    }
    if (menuClickListener != null) {
      menuClickListener.release();
      menuClickListener = null;
    }
  }

  /**
   * Told about this view when the goto_lockscreen action is handled.
   */
  public interface ViewChangeListener {
    void onViewChanged(View changedView);
  }

  @Override public void showProgress(float progress, float indeterminate) {
  }

  @Override protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
    }
  }

  /**
   * Redirects View's own layout-listener API to the player container and remembers only the latest
   * listener, so onVisibilityChanged can detach and reattach it.
   */
  @Override public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
    playerContainer.addOnLayoutChangeListener(listener);
    this.layoutChangeListener = listener;
  }

  /**
   * Clears the stored listener whichever listener was passed in.
   */
  @Override public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
    playerContainer.removeOnLayoutChangeListener(listener);
    this.layoutChangeListener = null;
  }

  /**
   * Goes through handleIntent so the goto_lockscreen case clears the red point and notifies
   * changeViewListener; any analytics exception is swallowed.
   */
  @OnClick(R.id.go_lock_play) public void goLockPlay(View view) {
    Intent intent = new Intent("goto_lockscreen");
    handleIntent(intent, null, null);
    try {
      EventTracker.trackEvent("Detail", ResourceText.getEnglishString(getContext(), R.string.get_lock_screen_label));
    } catch (Exception e) {
    }
  }

  @OnClick(R.id.search) public void goSearch(View view) {
    // Stops the hint animation from starting on later inflations.
    PreferenceHelper.putBoolean("show_search_detail_animation", false);
    // Without a floatViewCallBack the tap only clears the animation preference and opens nothing.
    if (floatViewCallBack != null) {
      floatViewCallBack.hideLoading();
      Intent intent =
          new Intent(getContext(), HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setAction("goto_search");
      intent.putExtra("enter_source", "DetailView#search");
      ActivityNavigator.startActivitySafely(getContext(), intent);

      try {
        EventTracker.trackEvent("Detail", "Detail:" +
            ResourceText.getEnglishString(getContext(), R.string.Search));
      } catch (Exception e) {
      }
    }
  }

  @OnClick(R.id.menu_more_operation) public void onClickMoreOperate(View view) {
    // Takes a snapshot of the current media as a Song for the menu actions; it needs presenter to
    // be non-null.
    Song song = toSong(new PlaybackControllerWrapper(presenter.getController(), "Detail"));
    List<PopupItem> items = new LinkedList<>();
    items.add(new PopupItem(R.string.add_song_to_playlist, R.drawable.ic_add_to_play_list_48dp));
    items.add(new PopupItem(R.string.share_capital, R.drawable.ic_share_grey_700_24dp));
    items.add(new PopupItem(R.string.watch_on_youtube, R.drawable.ic_video_play_black_18dp));
    items.add(new PopupItem(R.string.add_like_song, R.drawable.ic_favorite_48dp));
    items.add(new PopupItem(R.string.add_queue, R.drawable.ic_playlist_play_black_24dp));
    items.add(new PopupItem(R.string.feedback, R.drawable.ic_feedback_black));
    PopupListWindow<PopupItem> popupListWindow =
        new SongLikeItems(getContext(), items, menuHelper, song) {
          @Override public rx.Observable<List<PopupItem>> resolveItems(List<PopupItem> items) {
            rx.Observable<List<PopupItem>> resolveItems = super.resolveItems(items);
            // Marks the feedback entry as checked while its red-point preference is true; handling
            // action_feedback sets that preference to false.
            return resolveItems.map(new MapFunction<List<PopupItem>, List<PopupItem>>() {
              @Override public List<PopupItem> call(List<PopupItem> o) {
                if (o != null) {
                  for (PopupItem item : o) {
                    if (item.getLabelId() == R.string.feedback) {
                      item.setChecked(PreferenceHelper.getBoolean("show_red_point_in_feedback", true));
                    }
                  }
                }
                return o;
              }
            });
          }
        };
    // Each menu click goes to the SongActionHandler with a bundle naming this view, together with
    // the Song snapshot.
    popupListWindow.setOnItemClickListener((view1, o, item) -> {
      if (menuClickListener != null) {
        Bundle bundle = new Bundle();
        bundle.putString("viewName", "Detail");
        menuClickListener.onItemAction(view1, o, item, song, bundle);
      }
    });
    // Shifted up by the status bar height.
    popupListWindow.show(view, 0, -ScreenUtil.getStatusBarHeight(getContext()));
  }

  @OnClick(R.id.title) public void titleOnclick(View view) {
    watchOnYoutube(view, null);
  }

  /**
   * The id is first set to the controller's media id and then replaced with the video id parsed
   * from it. If parsing throws, the raw media id stays. Duration is turned into an ISO duration
   * string through TimeUtils.
   */
  private Song toSong(PlaybackControllerWrapper controller) {
    FakeSongForNextPlayer fakeSong = new FakeSongForNextPlayer();
    fakeSong.id = (controller.getMediaId());
    try {
      String mediaId = fakeSong.getYoutubeId();
      fakeSong.id = MediaUris.getVideoId(mediaId);
    } catch(Exception e) {
      e.printStackTrace();
    }
    fakeSong.snippet = new SongForNextPlayer.Snippet();
    fakeSong.snippet.title = controller.getMediaTitle();
    fakeSong.snippet.channelTitle = controller.getMediaSubtitle();
    fakeSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
    fakeSong.snippet.thumbnails.defaultThumbnail = new SongForNextPlayer.Thumbnail();
    fakeSong.snippet.thumbnails.defaultThumbnail.url = controller.getMediaIconUrl();
    fakeSong.contentDetails = new SongForNextPlayer.ContentDetails();
    fakeSong.contentDetails.duration = TimeUtils.toIsoDuration(controller.getDuration());
    return fakeSong;
  }

  /**
   * With an empty mid, the id comes from the media that is playing now. Any exception is printed
   * and swallowed, so no dialog appears.
   */
  public void watchOnYoutube(View view, String mid) {
    try {
      SongForNextPlayer song = new SongForNextPlayer();
      Intent intent = new Intent("watch_on_youtube");
      if (TextUtils.isEmpty(mid)) {
        PlaybackControllerWrapper controller =
            new PlaybackControllerWrapper(presenter.getController(), "Detail");
        String mediaId = controller.getMediaId();
        String id = MediaUris.getVideoId(mediaId);
        song.id = id;
      } else {
        song.id = mid;
      }

      handleIntent(intent, view, song);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns true for each action it knows and false for any other. A Song argument is copied into
   * a SongParcelable for the playback service. For a PlaylistItem, song_clicked is rewritten to
   * local_playlist_clicked. playback_source is put on the intent before the switch, so every
   * forwarded intent carries it.
   */
  @Override public boolean handleIntent(Intent intent, View view, Object live) {
    trackClickPlay(intent);
    String action = intent.getAction();
    SongParcelable parcelable = null;
    if (live != null && live instanceof Song) {
      parcelable = new SongParcelable();
      parcelable.copyFrom((Song) live);
    }
    if (live instanceof PlaylistItem) {
      if ("song_clicked".equals(action)) {
        action = "local_playlist_clicked";
      }
    }
    intent.putExtra("playback_source", "Detail");
    boolean handled = false;
    switch (action) {
      case "song_clicked":
        if (!checkNetworkAllowed()) {
          // Returning true here counts the click as consumed even though playback was refused.
          return true;
        }
        // Playback starts only if live was a Song; otherwise the click is still reported as
        // handled.
        if (parcelable != null) {
          intent.setAction("play_song");
          intent.putExtra("media_id", MediaUris.videoUri(((Song) live).getYoutubeId()));
          intent.putExtra("song", (Parcelable) parcelable);
          PlaybackServiceLauncher.startService(getContext(), intent);
        }
        handled = true;
        break;
      case "action_song_share_clicked": {
        if (live != null) {
          Intent shareIntent = new Intent(Intent.ACTION_SEND);
          shareIntent.setType("text/plain");
          shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_capital));
          shareIntent.putExtra(Intent.EXTRA_TEXT,
              getResources().getString(R.string.youtube_url) + ((Song) live).getYoutubeId());
          Intent chooser = Intent.createChooser(shareIntent, "Share");
          // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
          chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getContext().startActivity(chooser);
        } else {
          Toast.makeText(getContext(), getResources().getText(R.string.error_message), Toast.LENGTH_LONG)
              .show();
        }
        hideFloatView();
        handled = true;
      }
      break;
      case "action_song_more_clicked":
        if (live != null && live instanceof Song) {
          List<PopupItem> popupItems = new LinkedList<>();
          popupItems.add(new PopupItem(R.string.share_capital, R.drawable.ic_share_grey_700_24dp,
              Boolean.valueOf(false)));
          popupItems.add(new PopupItem(R.string.add_song_to_playlist,
              R.drawable.ic_add_to_play_list_48dp, Boolean.valueOf(false)));
          popupItems.add(new PopupItem(R.string.add_like_song, R.drawable.ic_favorite_48dp,
              Boolean.valueOf(false)));
          popupItems.add(new PopupItem(R.string.add_to_cast_queue, R.drawable.ic_cast_black,
              Boolean.valueOf(false)));
          // Example: with the four items share, playlist, like and cast, size() - 2 = 2, so the
          // remove entry goes between playlist and like.
          if (live instanceof LocalHistorySong) {
            popupItems.add(popupItems.size() - 2,
                new PopupItem(R.string.remove_play_list, R.drawable.ic_cast_black,
                    Integer.valueOf(R.string.remove_play_list_content)));
          }
          PopupListWindow<PopupItem> popupListWindow =
              new SongLikeItems(getContext(), popupItems, menuHelper, (Song) live);
          popupListWindow.setOnItemClickListener((view1, o, item) -> {
            if (menuClickListener != null) {
              // The intent's extras, now holding playback_source and viewName, become the bundle
              // handed to the action handler.
              intent.putExtra("viewName", "Detail");
              menuClickListener.onItemAction(view1, o, item, (Song)live, intent.getExtras());
            }
          });
          popupListWindow.show(view, 0, -ScreenUtil.getStatusBarHeight(getContext()));
        }
        handled = true;
        break;
      case "watch_on_youtube":
        if (live != null && live instanceof Song) {
          YoutubeDialogs.showYoutubeDialog(getContext(), ((Song) live).getYoutubeId(),
              floatViewCallBack, "Detail");
        }
        handled = true;
        break;
      case "action_full_screen":
        if (floatViewCallBack != null) {
          floatViewCallBack.showEmpty();
        }
        handled = true;
        break;
      case "action_feedback":
        // Clearing this preference removes the feedback entry's checked mark in the more-menu.
        if (PreferenceHelper.getBoolean("show_red_point_in_feedback", true)) {
          PreferenceHelper.putBoolean("show_red_point_in_feedback", false);
        }

        if (floatViewCallBack != null) {
          floatViewCallBack.hideLoading();
        }

        Intent intent1 = new Intent();
        intent1.setComponent(new ComponentName(getContext(), HomeActivity.class));
        intent1.setAction("action_feedback");
        ActivityNavigator.startActivitySafely(getContext(), intent1);
        handled = true;
        break;
      case "local_playlist_clicked":
        if (!checkNetworkAllowed()) {
          return true;
        }
        if (live instanceof LocalSong) {
          intent.setAction("play_list");
          // PLAY_LIST_ID is read as a String and parsed; a missing or non-numeric value makes
          // Long.valueOf throw NumberFormatException.
          long listId = Long.valueOf(intent.getExtras().getString("PLAY_LIST_ID"));
          intent.putExtra("media_id", MediaUris.localListUri(((Song) live).getYoutubeId(), listId));
          PlaybackServiceLauncher.startService(getContext(), intent);
        }
        handled = true;
        break;

      case "action_remove_song_from_playlist":
        // if current playing song,skip next;
        if (live instanceof Song){
          Song song = (Song) live;
          // The list scrolls back one song and playback skips forward before the song is removed;
          // the list then scrolls to the current song.
          if(TextUtils.equals(song.getYoutubeId(),queueManager.getPlaylistId())){
            queueManager.scrollToPreviousSong(true);
            presenter.getController().getTransportControls().skipToNext();
          }
          queueManager.removeSong(song);
          queueManager.scrollToCurrentSong();
        }
        handled = true;
        break;
      case "action_get_recommend":
        if (live instanceof Song) {
          Song song = (Song) live;
          if(!TextUtils.isEmpty(song.getYoutubeId())) {
            // With no song_index extra, the scroll targets index 0 of the recommendation list.
            int index = intent.getIntExtra("song_index", 0);
            queueManager.scrollToSong(MediaUris.recommendUri(song.getYoutubeId()), index);
          }
        }
        handled = true;
        break;
      // This case only clears the red point and tells changeViewListener; the screen switch is
      // left to that listener.
      case "goto_lockscreen":
        if (PreferenceHelper.getBoolean("show_red_point_in_lock_screen", true)) {
          PreferenceHelper.putBoolean("show_red_point_in_lock_screen", false);
        }
        goLockPlay.setShow(false);
        goLockPlay.setType(getContext().getString(R.string.get_lock_screen));
        if (changeViewListener != null) {
          changeViewListener.onViewChanged(DetailView.this);
        }
        handled = true;
        break;
    }
    return handled;
  }

  /**
   * Only song_clicked is tracked. The tracker is fetched from the app component on first use and
   * cached in the field.
   */
  private void trackClickPlay(Intent intent) {
    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
      switch (intent.getAction()) {
        case "song_clicked":
          if (tracker == null) {
            tracker = ((AppComponent) ComponentProvider.get(getContext())).getTracker();
          }
          tracker.send(new AnalyticsEvent.Builder().setCategory("playback")
              .setAction("clickplay")
              .setLabel("Detail")
              .build());
          break;
      }
    }
  }

  // Over mobile data, streaming is refused unless allowed; a one-time warning is shown when it is.
  private boolean checkNetworkAllowed() {
    // Cases: no network gives a toast and false; Wi-Fi gives true; mobile data with
    // STREAM_ONLY_WIFI on gives false with no toast; mobile data with it off gives true.
    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      Toast.makeText(getContext(), getResources().getText(R.string.error_message_no_network_connection),
          Toast.LENGTH_LONG).show();
      return false;
    } else if (!NetworkUtils.isWifiConnected(getContext())) {
      // STREAM_ONLY_WIFI defaults to false, as in the settings, so off Wi-Fi this returns false
      // only when the user has turned it on.
      if (PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)) {
        return false;
      } else if (!App.mobileDataWarningShown &&
          !PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)) {
        App.mobileDataWarningShown = true;
        Toast.makeText(getContext(),
            getResources().getString(R.string.warn_user_network_available_continue),
            Toast.LENGTH_SHORT).show();
        return true;
      } else {
        return true;
      }
    } else {
      return true;
    }
  }

  @Override public void addCallback(ResultCallback callback) {
    listeners.add(callback);
  }

  @Override public void removeCallback(ResultCallback callback) {
    if (listeners != null && listeners.contains(callback)) {
      listeners.remove(callback);
    }
  }

  private void hideFloatView() {
    if (floatViewCallBack != null) {
      floatViewCallBack.hideLoading();
    }
  }

  /**
   * Acts only while the presenter is ready. After a like, an unlike or an add to playlist, the
   * current metadata is pushed to the controller again so it redraws from the latest state.
   */
  @Override public void onSuccess(ActionResult result, Object data) {
    if (playbackController != null && presenter != null && presenter.isReady()) {
      PlaybackControllerWrapper controller =
          new PlaybackControllerWrapper(presenter.getController(), "Detail");
      switch (result.getName()) {
        case "action_add_like_song":
          playbackController.showMetadata(controller.getMediaMetadata());
          break;
        case "action_remove_like_song":
          playbackController.showMetadata(controller.getMediaMetadata());
          break;

        case "action_add_song_to_play_list":
          playbackController.showMetadata(controller.getMediaMetadata());
          break;
        default:
          break;
      }
    }
  }

  /**
   * Every failed action shows the same generic error toast, whichever action it was.
   */
  @Override public void onError(ActionResult result, Throwable e) {
    Toast.makeText(getContext(), R.string.error_message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Separate from the detach teardown: it removes the skin callback and unbinds the ButterKnife
   * fields, which sets them to null, so the bound views must not be used afterwards.
   */
  @Override public void release() {
    if (searchButton != null) {
      SkinManager.getInstance().unregister(searchButton);
    }
    if  (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  /**
   * Looks up the skin's "detail_search_icon_tint" color and applies it as the button's background
   * tint only when the lookup is valid; otherwise the current tint stays.
   */
  static class SearchButtonTinter implements SkinManager.Callback<FloatingActionButton> {
    private SearchButtonTinter() {
    }

    @Override public void apply(FloatingActionButton view, Resources resources, String name) {
      ColorSkin tintResource = SkinResources.getColor(resources, "detail_search_icon_tint", name);
      if (tintResource.isValid()) {
        view.setBackgroundTintList(tintResource.getColorStateList());
      }
    }
  }

  public void setOnChangeViewListener(ViewChangeListener changeViewListener) {
    this.changeViewListener = changeViewListener;
  }
}
