/*
 * Hosts a YouTube player inside a window added through WindowManager and switches that window
 * between three layouts: a small draggable float, an expanded portrait layout holding the detail
 * and lock-screen views, and a landscape full screen. restoreFloatLayout, showLoading and
 * showEmpty each rewrite the window's WindowManager.LayoutParams, call updateViewLayout and set
 * the shared PlaybackState, which the touch handlers read to decide whether dragging is allowed.
 * Touch gestures move the small window, snap it to the nearer side edge and save its position in
 * preferences for the next restore. Player callbacks, layout changes of the inner views, the back
 * key and system-dialog broadcasts all route back into these layout switches. setWindowManager
 * must be called before any layout switch or drag, and most methods cast getLayoutParams to
 * WindowManager.LayoutParams.
 */
package com.alpha.stream.ui.float_playback;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.playback.EnergySavingService;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;
import com.alpha.stream.ui.float_playback.skin.CommonCustomCtrlSkin;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import unnamed.AppComponent;
import unnamed.AppUtils;
import unnamed.AnalyticsEvent;
import unnamed.ActivityNavigator;
import unnamed.BrightnessController;
import unnamed.ClickContract;
import unnamed.ComponentProvider;
import unnamed.DensityUtil;
import unnamed.FloatDetailContract;
import unnamed.FloatPlaybackOverlay;
import unnamed.FloatViewTracker;
import unnamed.FloatWindowCallbacks;
import unnamed.FloatWindowSize;
import unnamed.HomeState;
import unnamed.OverlayView;
import unnamed.PlaybackServiceLauncher;
import unnamed.PlaybackState;
import unnamed.PlayerUrlBuilder;
import unnamed.PreferenceHelper;
import unnamed.ScreenTracker;
import unnamed.ScreenUtil;
import unnamed.SdkInitializer;
import unnamed.SkinManager;
import unnamed.Tracker;
import unnamed.Warmup;
import unnamed.YoutubeDialogs;

public class FloatView extends FrameLayout implements DetailView.ViewChangeListener, BrightnessController, FloatDetailContract {

    private static final String LOG_TAG = FloatView.class.getSimpleName();

    // fields
    private int downRawX = 0;
    /**
     * Raw screen coordinates of the gesture's down point and latest move; their difference is
     * checked against the 2 dp and 10 dp thresholds.
     */
    private int downRawY = 0;
    private int moveRawX = 0;
    private int moveRawY = 0;
    /**
     * Touch point inside the view at ACTION_DOWN, later increased by the distance moved before
     * interception; dragWindow places the window at the raw touch position minus this offset.
     */
    private int touchOffsetX = 0;
    private int touchOffsetY = 0;
    /**
     * Set while dragging when the window's bottom edge reaches the overlay location from
     * getLocation(1) minus the status bar height; ACTION_UP then hands off to floatPlaybackView
     * instead of snapping.
     */
    private boolean nearBottom;
    /**
     * Tracks attach state; touch handling and the snap animation leave the window alone while it
     * is false. setAttachedToWindow can also change it.
     */
    private boolean attachedToWindow;
    /**
     * Set on each drag move and cleared on up or cancel; dragWindow raises onShowRequested only
     * when it is set.
     */
    private boolean dragging;
    /**
     * Marks the first window move of a gesture, so onShowRequested fires once; ACTION_UP clears it
     * together with a matching onHideRequested.
     */
    private boolean hasMoved;
    /**
     * True while showLoading or showEmpty has expanded the window, false after restoreFloatLayout;
     * while true, dragging is off and the back key is handled in dispatchKeyEvent.
     */
    private boolean inFloatWindow;
    private boolean fromFullScreen;
    /**
     * Set by a home-key broadcast and cleared 4500 ms later by resetHomeKeyRunnable; while set,
     * onExpandClick shows a toast before opening the home activity.
     */
    private boolean homeKeyPressed;

    /**
     * Only the first measured size is kept in maxWidth and maxHeight; later measures, such as
     * after the window grows to full screen, leave them unchanged.
     */
    private boolean firstMeasure = true;
    private int maxWidth;
    private int maxHeight;
    private int halfWidth;
    private int halfHeight;

    // view
    private ViewGroup playerContainer;
    private TextView titleView;
    private YouTubePlayerView youTubePlayerView;
    private DetailView detailView;
    private LockScreenView lockScreenView;
    private View shareButton;
    private View closeButton;
    private View expandButton;
    private View bottomBar;
    private ViewGroup controlBar;

    /**
     * Shared by detailView and lockScreenView; onDetachedFromWindow releases both views only while
     * this is non-null.
     */
    private LayoutChangeListener layoutChangeListener;
    private FullScreenListener fullScreenListener;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
     */
    private SystemDialogReceiver closeReceiver;

    // listener
    private WindowManager windowManager;
    /**
     * Set by setPlaybackListener with a FloatPlaybackOverlay; onTouchEvent casts it back to that
     * type to read getLocation.
     */
    private OverlayView.OverlayListener playbackListener;
    private FloatWindowCallbacks floatWindowListener;
    private AbstractYouTubeListener playerListener;
    /**
     * Clicked when the cover is tapped or when the window is released over the bottom target.
     */
    private ClickContract.Listener floatPlaybackView;

    private FloatViewTracker analyticsTracker;
    private ScreenTracker playbackTracker;


    // data info
    private String currentVideoId;
    /**
     * Set from player callbacks in onStateChange: states -1 and 0 give 1, state 1 gives 3, states
     * 2 and 3 give 2.
     */
    private int playerState = 0;
    private int measureCount = 0;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Trackers are created here, before attach, because onAttachedToWindow uses playbackTracker
     * without a null check.
     */
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        analyticsTracker = new FloatViewTracker(context);
        playbackTracker = new ScreenTracker(context);
    }


    /**
     * Every updateViewLayout call goes through this manager, so it must be set before any drag or
     * layout switch.
     */
    public void setWindowManager(WindowManager manager) {
        this.windowManager = manager;
    }

    public void setFloatPlaybackView(ClickContract.Listener clickListener) {
        floatPlaybackView = clickListener;
    }

    /**
     * Receives onViewRecycled on attach and onViewReady on detach; detach clears it, so it must be
     * set again before the next attach.
     */
    public void setFloatWindow(FloatWindowCallbacks listener) {
        floatWindowListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (firstMeasure) {
            maxWidth = getMeasuredWidth();
            maxHeight = getMeasuredHeight();
            halfWidth = maxWidth / 2;
            halfHeight = maxHeight / 2;
            firstMeasure = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        // In lock screen, detail or full screen state, touches always go to the child views.
        if (PlaybackState.isLockScreen() || PlaybackState.isDetail() || PlaybackState.isFullScreen()) {
            return false;
        }
        switch (ev.getAction()) {
            // Both the screen point and the point inside the view are kept: the first drives the
            // drag threshold, the second the window offset.
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                touchOffsetX = (int) ev.getX();
                touchOffsetY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = (int) ev.getRawX();
                moveRawY = (int) ev.getRawY();
                int dx = moveRawX - downRawX;
                int dy = moveRawY - downRawY;
                // Interception starts only after a move beyond 10 dp on either axis, so taps still
                // reach the cover and the buttons.
                if (Math.abs(dx) > DensityUtil.dp2px(getContext(), 10) ||
                        Math.abs(dy) > DensityUtil.dp2px(getContext(), 10)) {
                    // 位置移动过了，拦截事件，开始移动
                    if (!inFloatWindow) {
                        dragging = true;
                        // Folding the distance already moved into the offset makes the window
                        // follow from the interception point. Example: down at raw x 500 with
                        // local x 50, intercept at 540 gives offset 90, so a move to 545 puts the
                        // window at 455 instead of jumping to 495.
                        touchOffsetX += dx;
                        touchOffsetY += dy;
                        intercept = true;
                    }
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only an attached, small float window can be dragged; every other state returns false
        // here.
        if (!attachedToWindow || PlaybackState.isDetail() || PlaybackState.isFullScreen() || inFloatWindow) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                moveRawX = (int) event.getRawX();
                moveRawY = (int) event.getRawY();
                dragging = true;
                // 拖拽小窗口
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                // Compares the window's bottom edge with the overlay's target y minus the status
                // bar height and reports entering or leaving it through onStateChanged.
                if (playbackListener != null) {
                    int[] loc = ((FloatPlaybackOverlay) playbackListener).getLocation(1);
                    if (params.y + getHeight() >= loc[1] - ScreenUtil.getStatusBarHeight(getContext())) {
                        nearBottom = true;
                        if (playbackListener != null) {
                            playbackListener.onStateChanged(1, true);
                        }
                    } else {
                        if (playbackListener != null) {
                            playbackListener.onStateChanged(1, false);
                        }
                        nearBottom = false;
                    }
                }
                // dragWindow moves the window only once total travel from the down point exceeds
                // 10 dp.
                dragWindow(params);
                break;
            case MotionEvent.ACTION_UP: {
                // Releases within 2 dp of the down point return early: nothing is snapped, saved
                // or hidden.
                int dsx = moveRawX - downRawX;
                int dsy = moveRawY - downRawY;
                // ignore tiny movements
                if (Math.abs(dsx) <= DensityUtil.dp2px(getContext(), 2) &&
                        Math.abs(dsy) <= DensityUtil.dp2px(getContext(), 2)) {
                    return false;
                }

                // Pairs with the onShowRequested raised by dragWindow on the gesture's first move.
                if (hasMoved) {
                    if (playbackListener != null) {
                        playbackListener.onHideRequested();
                    }
                    hasMoved = false;
                }

                // A release over the bottom target hands off to floatPlaybackView and skips both
                // the edge snap and the position save.
                if (nearBottom && PlaybackState.isFloatWindow()) {
                    if (floatPlaybackView != null) {
                        floatPlaybackView.onClick();
                    }
                    nearBottom = false;
                    dragging = false;
                    return true;
                }

                // snap the window to the nearest screen edge
                final WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) getLayoutParams();
                final int fromX = windowParams.x;
                DisplayMetrics dm = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(dm);
                // Compares the gap on the left with the gap on the right. Example: screen 1080 px,
                // window 400 px at x 500: right gap 1080 - 900 = 180 < 500, so x becomes 680; at x
                // 100 the right gap 580 wins and x becomes 0.
                if (windowParams.x > dm.widthPixels - (windowParams.x + getWidth())) {
                    windowParams.x = (dm.widthPixels - getWidth());
                } else {
                    windowParams.x = 0;
                }
                // The target x, not an animated one, is saved with y, so restoreFloatLayout
                // reopens at the snapped spot even if the animation is cut short.
                PreferenceHelper.putInt("LAST_WINDOW_X", windowParams.x);
                PreferenceHelper.putInt("LAST_WINDOW_Y", windowParams.y);
                // Animates x from its old value to the target over 200 ms and pushes each frame to
                // the window.
                ValueAnimator objectAnimator = ObjectAnimator.ofFloat(fromX, windowParams.x);
                objectAnimator.setDuration(200);
                objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float animated = (float) animation.getAnimatedValue();
                        Log.d(LOG_TAG, "onAnimationUpdate: toX" + animated);
                        // If the window was expanded during the slide, the animation stops and the
                        // window is pinned to 0,0 so the slide does not overwrite the expanded
                        // layout's x.
                        if (attachedToWindow && inFloatWindow) {
                            animation.cancel();
                            snapToOrigin();
                        } else {
                            moveTo(animated);
                        }
                    }

                    private void moveTo(float animated) {
                        // updateViewLayout needs the view to still be attached to the window
                        // manager, so frames after detach are dropped.
                        if (attachedToWindow) {
                            windowParams.x = (int) animated;
                            windowManager.updateViewLayout(FloatView.this, windowParams);
                        }
                    }

                    private void snapToOrigin() {
                        if (inFloatWindow && attachedToWindow && windowManager != null) {
                            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                            lp.x = 0;
                            lp.y = 0;
                            windowManager.updateViewLayout(FloatView.this, lp);

                        }
                    }
                });
                objectAnimator.start();
                if (playbackListener != null) {
                    playbackListener.onHideRequested();
                }
                dragging = false;
            }
            // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (playbackListener != null) {
                    playbackListener.onHideRequested();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns true when the window was moved. x is the raw touch x minus touchOffsetX, and y also
     * has the status bar height subtracted. The first move with dragging set raises
     * onShowRequested once per gesture, and only in the float window state.
     */
    private boolean dragWindow(WindowManager.LayoutParams params) {
        float dx = touchOffsetX;
        float dy = touchOffsetY;
        int differX = moveRawX - downRawX;
        int diffY = moveRawY - downRawY;
        if (Math.abs(differX) > DensityUtil.dp2px(getContext(), 10) ||
                Math.abs(diffY) > DensityUtil.dp2px(getContext(), 10)) {
            Log.d(LOG_TAG, "maxWidth :" + maxWidth + " ,maxHeight : " + maxHeight);
            Log.d(LOG_TAG, "dx : " + touchOffsetX + " ,dy : " + touchOffsetY);
            params.x = (int) (moveRawX - dx);
            params.y = (int) (moveRawY - dy - ScreenUtil.getStatusBarHeight(getContext()));
            windowManager.updateViewLayout(this, params);
            if (dragging && !hasMoved) {
                hasMoved = true;
                if (playbackListener != null && PlaybackState.isFloatWindow()) {
                    playbackListener.onShowRequested();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Asks the overlay to remove the window; nothing happens without a playback listener.
     */
    public void dismissPlayback() {
        if (playbackListener != null) {
            playbackListener.onRemoveRequested();
        }
    }

    /**
     * Kept as the listener interface, but onTouchEvent relies on it being a FloatPlaybackOverlay.
     */
    public void setPlaybackListener(FloatPlaybackOverlay overlayCtrl) {
        this.playbackListener = overlayCtrl;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onViewRecycled is raised on every attach, before any other setup.
        if (floatWindowListener != null) {
            floatWindowListener.onViewRecycled();
        }
        // Warmup runs only when AppUtils reports that a day has passed.
        if (AppUtils.isOneDayPassed(App.getAppContext())) {
            Warmup.warmUp();
        }
        SdkInitializer.init(getContext());
        playbackTracker.trackFloatWindow();
        if (analyticsTracker != null) {
            analyticsTracker.trackOpenFloat();
        }
        attachedToWindow = true;
        // Child views are looked up on attach, so the layout must already be inflated into this
        // view by then.
        detailView = findViewById(R.id.detail_view);
        lockScreenView = findViewById(R.id.lock_view);
        titleView = findViewById(R.id.youtube_title);
        controlBar = findViewById(R.id.control_bar);
        bottomBar = findViewById(R.id.bottom_view);
        shareButton = findViewById(R.id.btn_share);
        closeButton = findViewById(R.id.btn_close);
        expandButton = findViewById(R.id.btn_expand);
        // Both inner views call back into this view for layout switches and brightness.
        detailView.setFloatViewCallBack(FloatView.this);
        detailView.setOnChangeViewListener(FloatView.this);
        lockScreenView.setFloatViewCallBack(FloatView.this);
        lockScreenView.setWindow(FloatView.this);

        youTubePlayerView = findViewById(R.id.video_player);
        String playerUrl = PlayerUrlBuilder.buildPlayerUrl(getContext());
        if (!TextUtils.isEmpty(playerUrl)) {
            youTubePlayerView.setPlayerUrl(playerUrl);
        }

        // Opens the dialog for currentVideoId, which onVideoId keeps current; the title is made
        // clickable again only when a title arrives or the player reports state 2.
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YoutubeDialogs.showYoutubeDialog(getContext(), currentVideoId, FloatView.this, "Detail");
            }
        });
        findViewById(R.id.view_cover).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatPlaybackView != null) {
                    floatPlaybackView.onClick();
                }
            }
        });
        // Player callbacks update the title, remember the video id, and open dialogs or links;
        // tracker is fetched on first use and then reused.
        playerListener = new AbstractYouTubeListener() {
            Tracker tracker = null;

            @Override
            public void onVideoTitle(String title) {
                super.onVideoTitle(title);
                if (titleView != null) {
                    // post queues the title update on the view's UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            titleView.setText(title);
                            titleView.setClickable(true);
                        }
                    });
                }
            }

            @Override
            public void onVideoId(String videoId) {
                super.onVideoId(videoId);
                currentVideoId = videoId;
            }

            @Override
            public void onStateChange(int state) {
                super.onStateChange(state);
                // States -1 and 0 clear the title and disable its click; state 2 re-enables it.
                // States not listed leave playerState unchanged.
                switch (state) {
                    case -1:
                        playerState = 1;
                        titleView.setText("");
                        titleView.setClickable(false);
                        break;
                    case 0:
                        playerState = 1;
                        titleView.setText("");
                        titleView.setClickable(false);
                        break;
                    case 1:
                        playerState = 3;
                        break;
                    case 2:
                        playerState = 2;
                        titleView.setClickable(true);
                        break;
                    case 3:
                        playerState = 2;
                        break;
                }
            }

            @Override
            public void onShowYoutube(String videoId) {
                super.onShowYoutube(videoId);
                YoutubeDialogs.showYoutubeDialog(getContext(), videoId, FloatView.this, "Detail");
            }

            @Override
            public void onClickLink(String link) {
                super.onClickLink(link);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(link));
                ActivityNavigator.startActivitySafely(getContext(), intent);
                // After the link is opened, an expanded window returns to the small float layout.
                hideLoading();
            }

            @Override
            public void onLinkUrl(String link) {
                super.onLinkUrl(link);
                if (tracker == null) {
                    tracker = ((AppComponent) ComponentProvider.get(App.getAppContext())).getTracker();
                }
                // Links containing this host are not reported; all others are sent as a link_url
                // event with the link as the label.
                if (!link.contains("storage.googleapis.com")) {
                    tracker.send(new AnalyticsEvent.Builder()
                            .setCategory("link_url")
                            .setAction("adurl")
                            .setLabel(link)
                            .build());
                }
            }
        };
        youTubePlayerView.addListener(playerListener);
        playerContainer = findViewById(R.id.fl_player_container);
        // One LayoutChangeListener serves both inner views and is kept so that detach can remove
        // it.
        detailView.addOnLayoutChangeListener(layoutChangeListener = new LayoutChangeListener());
        lockScreenView.addOnLayoutChangeListener(layoutChangeListener);
        youTubePlayerView.addFullScreenListener(fullScreenListener = new FullScreenListener());
        // 监听广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction("android.intent.action.play.energy");
        closeReceiver = new SystemDialogReceiver();
        getContext().registerReceiver(closeReceiver, filter);
        // Tapping the lock-screen area returns to the small float layout.
        lockScreenView.findViewById(R.id.lock_screen).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
            }
        });

        // The close and expand buttons both run onExpandClick.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpandClick();
            }
        });
        expandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExpandClick();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YoutubeDialogs.showYoutubeDialog(getContext(), currentVideoId, FloatView.this, "FloatWindow");
            }
        });
        // Starts in the small-float look: control bar and buttons shown and sized from the float
        // window size.
        setControlBarVisible(true);
        updateButtonSizes();
        setButtonsEnabled(true);
        // Skins apply to this view and to each inner view with its own prefix; detach unregisters
        // the two inner views.
        SkinManager.getInstance().register(this);
        SkinManager.getInstance().register(detailView, new CommonCustomCtrlSkin("detail_", detailView));
        SkinManager.getInstance().register(lockScreenView, new CommonCustomCtrlSkin("lock_", lockScreenView));
    }

    /**
     * Outside the home screen it opens the home activity with zoom_home set, showing a toast first
     * if home was pressed in the last 4500 ms. On the home screen, landscape goes to full screen
     * through showEmpty, and portrait expands through showLoading and then
     * onViewChanged(lockScreenView), which hides the lock view and shows the detail view.
     */
    private void onExpandClick() {
        if (!HomeState.isHome()) {
            if (homeKeyPressed) {
                Toast.makeText(getContext(), getResources().getText(R.string.toast_home_to_exit), Toast.LENGTH_SHORT).show();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("zoom_home", true);
            bundle.putString("enter_source", "FloatWindow");
            ActivityNavigator.startHomeActivity(getContext(), bundle);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showEmpty();
            } else {
                if (lockScreenView != null) {
                    showLoading();
                    onViewChanged(lockScreenView);
                }
            }
        }
    }

    @Override
    public void onViewChanged(View view) {
        // The view passed in is the one being left. Leaving detail shows the lock screen, dims
        // brightness if lockScreenView allows it, and sets the lock-screen state; leaving the lock
        // screen shows detail at normal brightness. In both cases the overlay is told and the skin
        // is re-registered.
        if (view == detailView) {
            if (detailView != null) {
                detailView.setVisibility(View.INVISIBLE);
            }
            if (lockScreenView != null) {
                setBottomBarVisible(false);
                lockScreenView.setVisibility(View.VISIBLE);
                setBackground(null);
                setBrightnessLocked(true);
                PlaybackState.setState(PlaybackState.STATE_LOCK_SCREEN);
                playbackTracker.trackLockScreen();
            }
        } else if (view == lockScreenView) {
            if (lockScreenView != null) {
                lockScreenView.setVisibility(View.GONE);
            }
            if (detailView != null) {
                detailView.setVisibility(View.VISIBLE);
                setBrightnessLocked(false);
                PlaybackState.setState(PlaybackState.STATE_DETAIL);
            }
        }

        if (playbackListener != null) {
            playbackListener.onViewChanged(view);
        }
        SkinManager.getInstance().register(this);
    }

    @Override
    public void showLoading() {
        // If already expanded and not in full screen, there is nothing to do; from full screen
        // (App.statsEnabled true) it goes on to the portrait detail layout.
        if (inFloatWindow && !App.statsEnabled) {
            return;
        }
        if (playbackListener != null) {
            playbackListener.showLoading();
        }
        inFloatWindow = true;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = 0;
        params.y = 0;
        // The window fills the screen in portrait. FLAG_NOT_FOCUSABLE is left out so the window
        // takes key focus and dispatchKeyEvent sees the back key; restoreFloatLayout adds the flag
        // back.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(this, params);

        // The container wraps its content; LayoutChangeListener then sizes and places the player
        // over the visible inner view.
        setPlayerSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setBackgroundResource(R.drawable.bg_window_detail);
        setControlBarVisible(false);
        setButtonsEnabled(false);
        setPadding(0, 0, 0, 0);
        setBottomBarVisible(true);

        PlaybackState.setState(PlaybackState.STATE_DETAIL);
        playbackTracker.trackDetail();
        // Energy saving starts here; onDetachedFromWindow sends the matching end action.
        getContext().startService(new Intent(getContext(), EnergySavingService.class).setAction("start"));
    }

    @Override
    public void hideLoading() {
        // Only undoes an expanded layout; in the small float window it does nothing.
        if (inFloatWindow) {
            restoreFloatLayout();
        }
    }

    @Override
    public void showEmpty() {
        // fromFullScreen is a one-shot flag read by onConfigurationChanged once the rotation
        // arrives. App.statsEnabled marks full screen for the back key, refreshList,
        // showLoading and handleCloseDialog.
        fromFullScreen = true;
        inFloatWindow = true;
        detailView.setVisibility(View.GONE);
        lockScreenView.setVisibility(View.GONE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = 0;
        params.y = 0;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Sensor landscape rotates the screen, and onConfigurationChanged finishes the layout
        // because fromFullScreen is set.
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowManager.updateViewLayout(this, params);

        // Container and player both fill the window at 0,0, replacing any size or position set by
        // LayoutChangeListener.
        setPlayerSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        youTubePlayerView.setLayoutParams(playerParams);
        youTubePlayerView.setX(0);
        youTubePlayerView.setY(0);

        setPadding(0, 0, 0, 0);
        App.statsEnabled = true;
        setBrightnessLocked(false);
        setControlBarVisible(false);
        setButtonsEnabled(false);
        PlaybackState.setState(PlaybackState.STATE_FULL_SCREEN);
        // With false, the system bars are hidden.
        setFullScreenUi(false);
        setBottomBarVisible(false);
        playbackTracker.trackFullScreen();
    }

    /**
     * Returns straight to the small float window, not to the detail layout.
     */
    public void exitFullScreen() {
        restoreFloatLayout();
        App.statsEnabled = false;
    }

    /**
     * Pauses playback while expanded or in full screen, and closes it from the small float window.
     */
    @Override
    public void refreshList() {
        if (inFloatWindow || App.statsEnabled) {
            PlaybackServiceLauncher.startAction(getContext(), "ACTION_PAUSE");
        } else {
            PlaybackServiceLauncher.startAction(getContext(), "ACTION_CLOSE");
        }
    }

    public void restoreIfIdle(int state) {
        if (attachedToWindow && !inFloatWindow) {
            restoreFloatLayout();
        }
    }

    /**
     * Undoes every expanded layout: hides both inner views, gives the player the float window
     * size, restores the saved position (0,0 if none was saved) and a wrap-content window, and
     * sets the float-window state.
     */
    private void restoreFloatLayout() {
        if (playbackListener != null) {
            playbackListener.hideLoading();
        }
        inFloatWindow = false;
        detailView.setVisibility(View.GONE);
        lockScreenView.setVisibility(View.GONE);
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        playerParams.width = FloatWindowSize.getFloatWindowWidth(getContext());
        playerParams.height = FloatWindowSize.getFloatWindowHeight(getContext());
        youTubePlayerView.setLayoutParams(playerParams); // 修改为窗口大小

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.x = PreferenceHelper.getInt("LAST_WINDOW_X", 0);
        params.y = PreferenceHelper.getInt("LAST_WINDOW_Y", 0);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // BEHIND takes the orientation of the activity beneath the window, and FLAG_NOT_FOCUSABLE
        // returns key input to what is behind the window.
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowManager.updateViewLayout(this, params);
        // Button sizes are recomputed from the float window size after each restore.
        updateButtonSizes();
        // Leaves the player's own full-screen mode so that it matches the small window.
        if (youTubePlayerView.isFullScreen()) {
            youTubePlayerView.exitFullScreen();
        }
        youTubePlayerView.setY(0);
        youTubePlayerView.setX(0);
        setBackgroundResource(R.drawable.bg_window);
        // The float window gets a margin padding from resources, while the expanded layouts use
        // zero padding.
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.float_window_margin);
        setPadding(padding, padding, padding, padding);
        setBrightnessLocked(false);
        setControlBarVisible(true);
        setButtonsEnabled(true);
        setBottomBarVisible(false);
        PlaybackState.setState(PlaybackState.STATE_FLOAT_WINDOW);
        playbackTracker.trackFloatWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared first, so a running snap animation stops updating the window.
        attachedToWindow = false;
        if (closeReceiver != null) {
            getContext().unregisterReceiver(closeReceiver);
        }
        getContext().startService(new Intent(getContext(), EnergySavingService.class).setAction("end"));
        if (youTubePlayerView != null) {
            // The player listener is removed inside the same guard, so both removals happen at
            // most once even if detach repeats.
            if (fullScreenListener != null) {
                youTubePlayerView.removeFullScreenListener(fullScreenListener);
                youTubePlayerView.removeListener(playerListener);
                fullScreenListener = null;
            }
        }
        if (detailView != null) {
            // This block must run before the lock-screen block, which is where
            // layoutChangeListener is cleared; run the other way round, the detail view would not
            // be released.
            if (layoutChangeListener != null) {
                detailView.removeOnLayoutChangeListener(layoutChangeListener);
                detailView.setFloatViewCallBack(null);
                detailView.setOnChangeViewListener(null);
                detailView.release();
                SkinManager.getInstance().unregister(detailView);
                detailView = null;
            }
        }
        if (lockScreenView != null) {
            if (layoutChangeListener != null) {
                lockScreenView.removeOnLayoutChangeListener(layoutChangeListener);
                lockScreenView.setFloatViewCallBack(null);
                lockScreenView.release();
                SkinManager.getInstance().unregister(lockScreenView);
                lockScreenView = null;
                layoutChangeListener = null;
            }
        }

        // Keeps a pending home-key reset from running after detach.
        removeCallbacks(resetHomeKeyRunnable);
        if (analyticsTracker != null) {
            analyticsTracker.trackCloseFloat();
        }
        super.onDetachedFromWindow();

        // onViewReady comes after super, and the callbacks are dropped so they fire once per
        // attach.
        if (floatWindowListener != null) {
            floatWindowListener.onViewReady();
            floatWindowListener = null;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the first rotation after fromFullScreen was set is handled. Landscape hides the
        // system bars and sets the window height to the screen height in pixels; portrait shows
        // the bars again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && fromFullScreen) {
            fromFullScreen = false;
            setFullScreenUi(false);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
            params.x = 0;
            params.y = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = ScreenUtil.getScreenHeight(getContext());
            windowManager.updateViewLayout(this, params);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fromFullScreen) {
            fromFullScreen = false;
            setFullScreenUi(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's ACTION_UP while expanded is handled here, and it is always consumed:
        // full screen drops to the float window, and a visible detail or lock view is restored.
        // Every other event, the back key-down included, goes to super.
        boolean ret = true;
        // 处理系统返回逻辑
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK && inFloatWindow) {
            if (App.statsEnabled) {
                fromFullScreen = true;
                exitFullScreen();
            } else {
                if (detailView.getVisibility() == View.VISIBLE) {
                    hideLoading();
                } else if (lockScreenView.getVisibility() == View.VISIBLE) {
                    hideLoading();
                }
            }
        } else {
            ret = super.dispatchKeyEvent(event);
        }
        return ret;
    }

    /**
     * Clears homeKeyPressed; posted 4500 ms after a home-key broadcast and removed on detach.
     */
    private Runnable resetHomeKeyRunnable = new Runnable() {
        @Override
        public void run() {
            homeKeyPressed = false;
        }
    };

    /**
     * Turns system broadcasts into window collapses; reason values are matched exactly in
     * onReceive.
     */
    class SystemDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";

        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";

        final String energySavingReason = "energy_saving";
        final String assistReason = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a reason extra, or with an empty reason, are ignored. Only
            // recents, home, assist and energy saving collapse the window.
            if (!intent.hasExtra(reasonKey)) {
                return;
            }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                    || "android.intent.action.play.energy".equals(intent.getAction())) {
                String reason = intent.getStringExtra(reasonKey);
                if (TextUtils.isEmpty(reason)) {
                    return;
                }
                switch (reason) {
                    case recentAppsReason:
                        handleCloseDialog();
                        break;
                    case homeKeyReason:
                        homeKeyPressed = true;
                        // Each home press posts another reset without removing a pending one, so
                        // an earlier timer can clear the flag less than 4500 ms after a later
                        // press.
                        postDelayed(resetHomeKeyRunnable, 4500);
                        handleCloseDialog();
                        break;
                    case assistReason:
                    case energySavingReason:
                        handleCloseDialog();
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Full screen drops to the float window; otherwise an expanded window is restored only
         * when the detail or lock view is visible.
         */
        private void handleCloseDialog() {
            if (App.statsEnabled) {
                fromFullScreen = true;
                exitFullScreen();
            } else {
                if (inFloatWindow
                        && (detailView.getVisibility() == View.VISIBLE
                        || lockScreenView.getVisibility() == View.VISIBLE)) {
                    hideLoading();
                }
            }
        }
    }

    /**
     * Keeps the player over whichever inner view is visible while expanded, matching its size and
     * window position.
     */
    class LayoutChangeListener implements View.OnLayoutChangeListener {

        /**
         * Read on first use and then reused for later layout changes.
         */
        private int statusBarHeight = 0;

        @Override
        public void onLayoutChange(View innerView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (innerView.getVisibility() != View.VISIBLE) {
                // 只考虑显示的情况
                return;
            }
            if (!inFloatWindow) {
                return;
            }
            final int innerWidth = innerView.getMeasuredWidth();
            final int innerHeight = innerView.getMeasuredHeight();
            // Skips passes that come before the inner view has a size.
            if (innerWidth <= 0 || innerHeight <= 0) {
                return;
            }
            int oldWidth = youTubePlayerView.getWidth();
            int oldHeight = youTubePlayerView.getHeight();

            // Stops only when both the width and the height already match the inner view.
            if (oldWidth == innerWidth && oldHeight == innerHeight) {
                // 大小未变化
                return;
            }
            // The player's params are changed in a posted task that runs after the current layout
            // pass, not inside this callback.
            post(new Runnable() {
                @Override
                public void run() {
                    // 修改播放器大小
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            innerWidth, innerHeight);
                    youTubePlayerView.setLayoutParams(params);  // 修改为详情窗口大小
                    if (statusBarHeight == 0) {
                        statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
                    }
                    int[] xy = new int[2];
                    innerView.getLocationInWindow(xy);
                    // With a navigation bar and detail shown, y is moved up by the status bar
                    // height and clamped at 0. Example: y 80 with a 63 px status bar gives 17, and
                    // y 40 gives -23, clamped to 0.
                    if (ScreenUtil.hasNavigationBar(getContext()) && detailView != null && detailView.getVisibility() == View.VISIBLE) {
                        xy[1] -= statusBarHeight;
                        if (xy[1] < 0) {
                            xy[1] = 0;
                        }
                    }
                    youTubePlayerView.setX(xy[0]);
                    youTubePlayerView.setY(xy[1]);
                }
            });
        }
    }

    /**
     * Routes the player's own full-screen button into showEmpty and exitFullScreen; fromFullScreen
     * is set so the next rotation is handled.
     */
    class FullScreenListener implements YouTubePlayerFullScreenListener {
        @Override
        public void onYouTubePlayerEnterFullScreen() {
            fromFullScreen = true;
            showEmpty();
        }

        @Override
        public void onYouTubePlayerExitFullScreen() {
            fromFullScreen = true;
            exitFullScreen();
        }
    }

    /**
     * true shows the system bars; false hides the status and navigation bars in sticky immersive
     * mode.
     */
    public void setFullScreenUi(boolean exit) {
        if (exit) {
            setSystemUiVisibility(SYSTEM_UI_FLAG_VISIBLE);
        } else {
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// hide status and navigation bars
        }
    }

    @Override
    public void setBrightnessLocked(boolean locked) {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        // Screen and buttons are dimmed to 0 only when locking and lockScreenView allows dimming;
        // every other call sets -1.
        if (locked && lockScreenView != null && lockScreenView.shouldDimScreen()) {
            params.screenBrightness = 0.0f;
            params.buttonBrightness = 0.0f;
        } else {
            // follow system brightness
            params.screenBrightness = -1;
            params.buttonBrightness = -1;
        }
        // The change takes effect only once the params are pushed through updateViewLayout.
        windowManager.updateViewLayout(this, params);
    }

    /**
     * Returns this view, which implements BrightnessController by editing its own window params.
     */
    public BrightnessController getBrightnessController() {
        return this;
    }

    @Override
    public float getScreenBrightness() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.screenBrightness;
    }

    public float getButtonBrightness() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.buttonBrightness;
    }

    /**
     * These getters read the live window params, so they reflect the last layout switch or drag;
     * width and height may hold MATCH_PARENT or WRAP_CONTENT rather than pixels.
     */
    public int getWindowWidth() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.width;
    }

    public int getWindowHeight() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.height;
    }

    public int getWindowX() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.x;
    }

    public int getWindowY() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.y;
    }

    public int getScreenOrientation() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        return params.screenOrientation;
    }

    /**
     * Shows or hides the control bar and resets its width.
     */
    private void setControlBarVisible(boolean visible) {
        if (controlBar != null) {
            controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) controlBar.getLayoutParams();
            // When visible, the width is the float window width; when hidden, it falls back to
            // MATCH_PARENT.
            lp.width = visible ? FloatWindowSize.getFloatWindowWidth(getContext()) : ViewGroup.LayoutParams.MATCH_PARENT;
            controlBar.setLayoutParams(lp);
        }
    }

    /**
     * Visibility and clickability change together for close, share and expand; buttons not yet
     * found are skipped.
     */
    public void setButtonsEnabled(boolean visible) {
        if (closeButton != null) {
            closeButton.setClickable(visible);
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (shareButton != null) {
            shareButton.setClickable(visible);
            shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (expandButton != null) {
            expandButton.setClickable(visible);
            expandButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The bar shows only on devices with a navigation bar, and then takes the status bar height as
     * its own height.
     */
    public void setBottomBarVisible(boolean show) {
        if (bottomBar != null) {
            if (ScreenUtil.hasNavigationBar(getContext())) {
                bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
                lp.height = ScreenUtil.getStatusBarHeight(getContext());
                bottomBar.setLayoutParams(lp);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes the player container, not the player; the new params carry no margins or gravity.
     */
    private void setPlayerSize(int width, int height) {
        FrameLayout.LayoutParams playerParams = new FrameLayout.LayoutParams(width, height);
        playerContainer.setLayoutParams(playerParams);
    }

    /**
     * Close takes the full width and 9/11 of the float height; expand takes half the width and
     * 2/11. Example: 400 x 220 gives 400 x 180 and 200 x 40, while a height of 225 gives 184 and
     * 40 by integer division, one pixel short of the total.
     */
    private void updateButtonSizes() {
        if (closeButton != null) {
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
            btnParams.width = FloatWindowSize.getFloatWindowWidth(getContext());
            btnParams.height = FloatWindowSize.getFloatWindowHeight(getContext()) * 9 / 11;
            closeButton.setLayoutParams(btnParams);
        }
        if (expandButton != null) {
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) expandButton.getLayoutParams();
            btnParams.width = FloatWindowSize.getFloatWindowWidth(getContext()) / 2;
            btnParams.height = FloatWindowSize.getFloatWindowHeight(getContext()) * 2 / 11;
            expandButton.setLayoutParams(btnParams);
        }
    }

    /**
     * Overrides the flag kept by attach and detach; touch handling and the snap animation read it.
     */
    public void setAttachedToWindow(boolean attachedToWindow) {
        this.attachedToWindow = attachedToWindow;
    }
}
