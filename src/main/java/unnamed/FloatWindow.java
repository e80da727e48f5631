/*
 * Adds a lazily created view to the system WindowManager as a floating window. Subclasses supply
 * the view through createView and its placement through createLayoutParams. show and hide must
 * alternate, and calling either out of turn throws. destroy hides the window if it is showing,
 * drops the window manager and then notifies the dismiss listener. show also records whether
 * overlay permission was granted, logs a view event and switches PlaybackState to the float-window
 * state.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.WindowManager;

import com.alpha.stream.ui.float_playback.FloatView;

import java.util.Map;

/**
 * A view displays on the system window
 */
public abstract class FloatWindow implements FloatWindowCallbacks {

    public interface OnDismissListener {
        void onDismiss(FloatWindow window);
    }

    private final Context context;
    private View view;
    private WindowManager windowManager;
    private boolean visible = false;
    private OnDismissListener dismissListener;

    public FloatWindow(Context context) {
        this.context = context;
        initWindowManager();
    }

    /**
     * Hiding comes first so the view is removed while windowManager is still set; the listener
     * runs only after the manager is released.
     */
    public final void destroy() {
        if (visible) {
            hide();
        }
        releaseWindowManager();
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public final void show() {
        if (visible) {
            throw new RuntimeException("The Window is visible already");
        }
        onPreShow();
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        // getView builds the view on first use, and the cast below requires createView to return a
        // FloatView, otherwise a ClassCastException is thrown.
        View v = getView();
        FloatPlaybackOverlay controlClickMonitor = new FloatPlaybackOverlay(getContext(), windowManager);
        if (v != null) {
            FloatView floatView = (FloatView) v;
            floatView.setWindowManager(windowManager);
            floatView.setPlaybackListener(controlClickMonitor);
        }
        EventTracker tracker = Analytics.getEventTracker();
        // The view is attached and visible set to true only with overlay permission; without it
        // visible stays false, so show may be called again later.
        if (OverlayPermission.canDrawOverlays()) {
            windowManager.addView(v, layoutParams);
            visible = true;
            Map<String, String> data = new AnalyticsEvent("Permissions");
            data.put("checkResult", "success");
            tracker.track(data);
        } else {
            Map<String, String> data = new AnalyticsEvent("Permissions");
            data.put("checkResult", "fail");
            tracker.track(data);
        }
        // The view event and the playback state change happen whether or not the view was actually
        // attached.
        Map<String, String> data = new AnalyticsEvent("OpenView_v2");
        data.put("viewName", "FloatWindow");
        tracker.track(data);
        if (AppUtils.isOneDayPassed(getContext().getApplicationContext())) {
            Statistics.logView("FloatWindow");
        }
        PlaybackState.setState(PlaybackState.STATE_FLOAT_WINDOW);
    }

    public final void hide() {
        if (!visible) {
            throw new RuntimeException("The Window is not visible already");
        }
        onPreHide();
        final WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) view.getLayoutParams();
        ((FloatView) view).setAttachedToWindow(false);
        windowManager.removeView(view);
        view = null;
        visible = false;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Overrides must call super so windowManager is still assigned.
     */
    @CallSuper
    protected void initWindowManager() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @CallSuper
    protected void releaseWindowManager() {
        windowManager = null;
    }

    @CallSuper
    public void onPreShow() {

    }

    @CallSuper
    public void onPreHide() {
    }

    @Override
    public void onViewReady() {

    }


    protected final View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    protected final Context getContext() {
        return context;
    }

    protected abstract View createView();

    protected abstract WindowManager.LayoutParams createLayoutParams();



    public boolean isVisible() {
        return visible;
    }

}
