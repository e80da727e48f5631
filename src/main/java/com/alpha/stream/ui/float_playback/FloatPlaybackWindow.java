/*
 * A floating overlay window that holds the player container and is driven by the FloatWindow
 * lifecycle hooks it overrides. initWindowManager registers a local receiver that destroys the
 * window when the player moves to another container, and releaseWindowManager undoes that,
 * detaches the session and releases the wake lock. createView inflates and binds the layout, and
 * createLayoutParams places the window at the last saved position. onViewRecycled hands the
 * container to viewHost at the preset size and takes a wake lock, while onPreHide hides it and
 * hands it back. attachSession and detachSession connect a media controller and set the
 * "player_is_show" preference on or off.
 */
package com.alpha.stream.ui.float_playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.R;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.ClickContract;
import unnamed.DensityUtil;
import unnamed.EventTracker;
import unnamed.FloatWindow;
import unnamed.FloatWindowSize;
import unnamed.HomeState;
import unnamed.PlaybackState;
import unnamed.PlaybackServiceLauncher;
import unnamed.PreferenceHelper;
import unnamed.SdkInitializer;
import unnamed.ViewContainer;

public class FloatPlaybackWindow extends FloatWindow implements ClickContract.Listener {
    /**
     * Set in createView and cleared on release; setFloatOpacity checks for null because of this.
     */
    private FloatView floatView;
    @BindView(R.id.playerContainer)
    ViewGroup playerContainer;
    private final MediaSessionCompat.Token sessionToken;
    /**
     * Built anew on each attachSession from the fixed session token.
     */
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.Callback playbackCallback;
    private final ViewContainer viewHost;
    private BroadcastReceiver parentChangeReceiver;
    private EventTracker tracker = Analytics.getTracker();
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Fetched lazily by setFocusable and dropped on release.
     */
    private WindowManager windowManager;

    public FloatPlaybackWindow(Context context, MediaSessionCompat.Token sessionToken, ViewContainer viewHost) {
        super(context);
        this.sessionToken = sessionToken;
        this.viewHost = viewHost;
    }

    @Override
    protected void initWindowManager() {
        super.initWindowManager();
        this.parentChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver is registered for this single action only, so the switch never sees
                // another or a null action.
                switch (intent.getAction()) {
                    case "player_parent_changed":
                        // another container took the player over
                        if (intent.getIntExtra("player_parent", 0) != playerContainer.hashCode())
                            destroy();
                        break;
                }
            }
        };
        // Local registration means only broadcasts sent within this app's process reach the
        // receiver. If the "player_parent" extra is missing it reads as 0, which does not match
        // the container's hash, so the window is destroyed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.parentChangeReceiver, new IntentFilter("player_parent_changed"));
    }

    @Override
    protected void releaseWindowManager() {
        super.releaseWindowManager();
        detachSession();
        floatView = null;
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.parentChangeReceiver);
        // Releasing a wake lock that is not held throws, so release happens only when it is held.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        parentChangeReceiver = null;
        windowManager = null;
        powerManager = null;
        wakeLock = null;
    }

    /**
     * The MediaControllerCompat constructor can throw RemoteException, in which case no callback
     * is registered and "player_is_show" stays unchanged.
     */
    public void attachSession() throws RemoteException {
        this.mediaController = new MediaControllerCompat(getContext(), this.sessionToken);
        this.playbackCallback = new PlaybackCallback();
        this.mediaController.registerCallback(this.playbackCallback);
        SdkInitializer.init(getContext());
        PreferenceHelper.putBoolean("player_is_show",true);
    }

    public void detachSession() {
        PreferenceHelper.putBoolean("player_is_show",false);
        PreferenceHelper.putBoolean("is_playing",false);
        // The callback and mediaController are set together in attachSession, so this guard also
        // makes detaching before attaching, or twice, safe; the two preferences are reset to false
        // every time.
        if (this.playbackCallback != null) {
            this.mediaController.unregisterCallback(this.playbackCallback);
            this.playbackCallback = null;
        }
    }

    @Override
    protected View createView() {
        View view = View.inflate(getContext(), R.layout.layout_playback_window, null);
        // The layout's root must be a FloatView, or the cast below throws ClassCastException.
        ButterKnife.bind(this, view);
        if (view != null) {
            this.floatView = (FloatView) view;
            this.floatView.setFloatPlaybackView(this);
            floatView.setFloatWindow(this);
        }
        return view;
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 overlay windows must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and Back go to whatever is behind; not touch-modal, so
        // touches outside the window pass through to it.
        params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // x and y are offsets from the top-left corner because of the gravity set below, restored
        // from the last saved position or, the first time, 300dp and 60dp.
        params.x = PreferenceHelper.getInt("LAST_WINDOW_X", DensityUtil.dp2px(getContext(), 300.0F));
        params.y = PreferenceHelper.getInt("LAST_WINDOW_Y", DensityUtil.dp2px(getContext(), 60.0F));
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    @Override
    public void onViewRecycled() {
        // The size comes from FloatWindowSize, which reads the preset written by
        // setWindowSizeMode.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FloatWindowSize.getFloatWindowWidth(getContext()), FloatWindowSize.getFloatWindowHeight(getContext()));
        this.viewHost.attachViewWithParams(this.playerContainer, params);
        this.powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // A new lock is made on every call. It is acquired without a timeout, only when it is not
        // already held and the keyguard is not locked, and stays held until releaseWindowManager.
        this.wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "FloatPlaybackWindow");
        if (wakeLock != null) {
            if (!wakeLock.isHeld() && !PlaybackState.isKeyguardLocked(getContext())) {
                wakeLock.acquire();
            }
        }

        tracker.track(new AnalyticsEvent("FloatWindow")
                .with("action", "show").with("event_source", "FloatWindow"));
    }

    @Override
    public void onPreHide() {
        this.floatView.setVisibility(View.INVISIBLE);
        this.floatView.dismissPlayback();
        this.playerContainer.setVisibility(View.GONE);
        // The container goes back to viewHost without size params, unlike in onViewRecycled.
        this.viewHost.attachView(this.playerContainer);
    }

    public void setWindowSizeMode(int mode) {
        // The size preset that FloatWindowSize reads; the small window takes it at once.
        PreferenceHelper.putInt("FLOAT_WINDOW_SIZE", mode);
        setFloatOpacity(mode);
    }

    /**
     * If there is no view or the window is not visible, the value is dropped.
     */
    public void setFloatOpacity(int opacity) {
        if (floatView != null && isVisible()) {
            floatView.restoreIfIdle(opacity);
        }
    }

    public void setFocusable(boolean isFocusable) {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        ViewGroup.LayoutParams viewLayoutParams = getView().getLayoutParams();
        // The cast holds only because the window's view carries WindowManager params; clearing
        // FLAG_NOT_FOCUSABLE lets the window receive key input, and updateViewLayout applies the
        // change at once.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) viewLayoutParams;
        if (isFocusable) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        windowManager.updateViewLayout(getView(), params);
    }

    @Override
    public void onClick() {
        // Closing is delegated to the playback service through the ACTION_CLOSE action, then
        // tracked with the current home state.
        PlaybackServiceLauncher.startAction(getContext(), "ACTION_CLOSE");
        tracker.track(new AnalyticsEvent("FloatWindow")
                .with("action", "close")
                .with("home_state", HomeState.getStateName())
                .with("event_source", "FloatWindow"));
    }

    /**
     * Both overrides only call the superclass, so registering this callback causes no visible
     * change.
     */
    class PlaybackCallback extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }
    }
}
