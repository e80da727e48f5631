/*
 * Lock screen view that wires up its own playback controller and presenter: the constructor
 * inflates the layout, takes the injected fields, then creates the controller and a presenter over
 * it and links the two both ways. The presenter reports back through the PlaybackView methods,
 * which record whether a song plays, ask the BrightnessController for a brightness lock and show
 * the title. release tears down the pair and drops the callbacks, after which the visibility hook
 * does nothing.
 */
package com.alpha.stream.ui.float_playback.lock_screen;

import android.content.Context;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.playback.PlaybackControllerViewImpl;
import com.squareup.picasso.Picasso;

import unnamed.AppComponent2;
import unnamed.BrightnessController;
import unnamed.ComponentProvider;
import unnamed.FloatDetailContract;
import unnamed.LocalStore;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.Releasable;

/**
 * The float window's lock screen: the player and its controls on a dark ground. While it shows
 * and a song plays, the window keeps the screen dark; the lock_screen button leaves it.
 */
public class LockScreenView extends FrameLayout implements PlaybackView<PlaybackPresenter>, Releasable {
    public Picasso imageLoader;
    public LocalStore localStore;
    private FloatDetailContract floatViewCallBack;
    private BrightnessController window;
    private ViewGroup playerContainer;
    private TextView title;
    private PlaybackControllerViewImpl<LockScreenView> playbackController;
    private PlaybackPresenter<PlaybackControllerViewImpl> presenter;
    /**
     * The last state reported by the presenter: true only for STATE_PLAYING, and read by
     * shouldDimScreen.
     */
    private boolean playing;

    public LockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.float_lock_screen_layout, this);
        ((AppComponent2) ComponentProvider.get(context.getApplicationContext())).inject(this);
        playerContainer = findViewById(R.id.player_container);
        title = findViewById(R.id.title);
        playbackController = new PlaybackControllerViewImpl<>(this, view, "LockScreen", -1);
        presenter = new PlaybackPresenter<>(context, playbackController);
        // Relies on the injection above having run; before it, localStore would still be null.
        playbackController.setLocalDataSource(localStore);
        // The controller sends its commands to the presenter it was just given to, closing the
        // loop between the two.
        playbackController.setMediaController(presenter);
    }

    public void setFloatViewCallBack(FloatDetailContract callBack) {
        this.floatViewCallBack = callBack;
    }

    public void setWindow(BrightnessController window) {
        this.window = window;
    }

    public boolean shouldDimScreen() {
        return playing;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The presenter is null after release, so a later visibility change does nothing;
        // otherwise getBrowserAsync is called each time the view becomes visible.
        if (presenter != null && visibility == View.VISIBLE) {
            presenter.getBrowserAsync();
        }
    }

    @Override
    public void showPlaybackState(PlaybackStateCompat state) {
        playing = state.getState() == PlaybackStateCompat.STATE_PLAYING;
        // The lock is requested on every state report while the view is visible, whatever the
        // state; playing only changes what shouldDimScreen returns.
        if (window != null && getVisibility() == View.VISIBLE) {
            window.setBrightnessLocked(true);
        }
    }

    @Override
    public void showMetadata(MediaMetadataCompat metadata) {
        // Null metadata leaves the previous title on screen.
        if (metadata != null) {
            title.setText(metadata.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        }
    }

    /**
     * This screen does not show progress.
     */
    @Override
    public void showProgress(float currentSecond, float duration) {
    }

    /**
     * Like the detail view, the float window places the player over the player area, not over
     * the whole lock screen.
     */
    @Override
    public void addOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        playerContainer.addOnLayoutChangeListener(listener);
    }

    @Override
    public void removeOnLayoutChangeListener(View.OnLayoutChangeListener listener) {
        playerContainer.removeOnLayoutChangeListener(listener);
    }

    @Override
    public void release() {
        // The presenter goes first, then the controller's listeners and the controller itself;
        // each is nulled so that a second release skips it.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (playbackController != null) {
            playbackController.clearListeners();
            playbackController.release();
            playbackController = null;
        }
        floatViewCallBack = null;
        window = null;
    }
}
