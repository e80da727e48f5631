/*
 * Floating playback bubble shown as a system overlay window. The superclass constructor calls
 * createContentView, which builds a frame with the bubble at the bottom centre, and then adds that
 * frame to the window manager. Listener callbacks drive it: show, hide and remove go to the
 * superclass, and state 1 swaps the bubble between playing and paused backgrounds. showLoading and
 * hideLoading switch the same window between a dark full-screen cover and its normal size.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alpha.stream.R;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;

public class FloatPlaybackOverlay extends OverlayView implements OverlayView.OverlayListener {

    int[] location = new int[2];
    private WindowManager windowManager;
    /**
     * contentView and rootLayout are assigned inside createContentView while the superclass
     * constructor runs, before this class's field initializers; giving them initializers would
     * reset them to null after construction.
     */
    private ViewGroup contentView;
    private FrameLayout rootLayout;

    public FloatPlaybackOverlay(Context context, WindowManager wm) {
        super(context,  wm);
        windowManager = wm;
    }

    @Override
    protected ViewGroup createContentView() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.float_overlay_size),getContext().getResources().getDimensionPixelSize(R.dimen.float_overlay_size));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The negative margin pushes the bubble down by float_overlay_offset, so that much of it
        // hangs below the frame's bottom edge.
        layoutParams.bottomMargin = -getContext().getResources().getDimensionPixelSize(R.dimen.float_overlay_offset);
        contentView = (ViewGroup) View.inflate(getContext(), R.layout.float_overlay_bubble,null);
        frameLayout.addView(contentView,layoutParams);

        rootLayout = frameLayout;
        return frameLayout;

    }


    @Override
    protected ViewGroup createBackgroundView() {
        return null;
    }

    @Override
    public void onShowRequested() {
        show();
    }

    @Override
    public void onHideRequested() {
        hide();
    }

    @Override
    public void onStateChanged(int state, boolean playWhenReady) {
        // Only state 1 is handled; any other state leaves the bubble background as it is.
        switch (state){
            case 1:
                if (playWhenReady) {
                    contentView.setBackgroundResource(R.drawable.float_bubble_playing);
                }else {
                    contentView.setBackgroundResource(R.drawable.float_bubble_paused);
                }
                break;
        }

    }
    @Override
    public void onRemoveRequested() {
        remove();
    }

    @Override
    public void showLoading() {
        if (windowManager != null && isInitialized()) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.flags|= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            rootLayout.setBackgroundResource(android.R.color.background_dark);
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // FLAG_LAYOUT_NO_LIMITS lets the window pass the screen edge; e.g. with a 1920 px
            // screen and a 63 px status bar the window is 1920 px tall and starts at y = -63, over
            // the bar.
            layoutParams.height = ScreenUtil.getScreenHeight(getContext());
            layoutParams.y = -ScreenUtil.getStatusBarHeight(getContext());
            rootLayout.setVisibility(View.VISIBLE);
            int c = rootLayout.getChildCount();
            // Children stay invisible so only the dark background shows while loading.
            for (int i = 0; i < c; i++) {
                rootLayout.getChildAt(i).setVisibility(View.INVISIBLE);
            }
            windowManager.updateViewLayout(rootLayout, layoutParams);
        }
    }

    @Override
    public void hideLoading() {
        if (windowManager != null && isInitialized()) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.flags&= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.y = 0;
            rootLayout.setBackground(null);
            rootLayout.setVisibility(View.INVISIBLE);
            // The window is resized back before the children reappear, so they never show in the
            // stretched loading window.
            windowManager.updateViewLayout(rootLayout, layoutParams);
            int c = rootLayout.getChildCount();
            for (int i = 0; i < c; i++) {
                rootLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void onViewChanged(View view) {
        if (view instanceof LockScreenView){
            rootLayout.setBackgroundResource(android.R.color.background_dark);
        }else if (view instanceof DetailView){
            rootLayout.setBackgroundResource(R.mipmap.float_detail_background);
            rootLayout.setBackground(null);
        }
    }
    /**
     * Returns (0, 0) unless state is 1 and the bubble exists; the same array comes back every
     * call, so a caller must copy it before calling again.
     */
    public int [] getLocation(int state) {
        location[0] = 0;
        location[1] = 0;

        if (state == 1 && contentView != null){
            contentView.getLocationOnScreen(location);
        }
        return location;
    }



}
