/*
 * Base for views shown as overlay windows. The constructor calls createBackgroundView and
 * createContentView on the subclass before the subclass's field initializers have run. initWindow
 * then adds the content view, invisible, if overlay drawing is allowed. show and hide only toggle
 * visibility, with onShow and onHide hooks; show also retries the add when it was skipped, and
 * remove detaches the view.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public abstract class OverlayView {

    private WindowManager windowManager;
    private Context context;
    /**
     * Tracks whether contentView is attached to the window manager, not whether it is visible.
     */
    private boolean overlayShown;

    private ViewGroup contentView;
    private ViewGroup backgroundView;
    private WindowManager.LayoutParams layoutParams;
    private boolean initialized;

    public OverlayView(Context context, WindowManager wm) {
        this.windowManager = wm;
        this.context = context;
        backgroundView = createBackgroundView();
        contentView = createContentView();
        initWindow();
    }

    protected Context getContext(){
        return context;
    }

    public void initWindow(){
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
        // Not touch modal: touches outside the content reach windows behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        initialized = true;
        contentView.setVisibility(View.INVISIBLE);
        // Without permission the view is not added here; a later show adds it once permission
        // exists.
        if (!isShown() && canDrawOverlays()) {
            windowManager.addView(contentView, layoutParams);
            overlayShown = true;
        }
    }

    private boolean canDrawOverlays(){
        // Above API 22 the Settings check is used; older versions check the SYSTEM_ALERT_WINDOW
        // grant through the package manager.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ?
                Settings.canDrawOverlays(getContext()):
                getContext().getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, getContext().getPackageName())
                        == PackageManager.PERMISSION_GRANTED ;
    }

    public void hide() {
        if (contentView != null && initialized) {
            onHide(contentView);
            contentView.setVisibility(View.INVISIBLE);
        }

    }

    protected void onHide(ViewGroup contentView) {

    }


    public boolean isShown(){
        return overlayShown;
    }

    public void show() {
        if (contentView != null && initialized) {
            onShow(contentView);
            contentView.setVisibility(View.VISIBLE);
        }

        if (!isShown() && canDrawOverlays()){
            windowManager.addView(contentView, layoutParams);
            overlayShown = true;
        }
    }

    protected void onShow(ViewGroup contentView) {

    }

    public void remove(){
        try {
            if (contentView != null && initialized) {
                // If removeView throws, for example when the view was never added, the exception
                // is printed and overlayShown keeps its value.
                windowManager.removeView(contentView);
            }
            // Cleared so the next show adds the view back.
            overlayShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Called from the constructor, so subclass fields are not yet initialized when it runs.
     */
    protected abstract ViewGroup createContentView();

    protected abstract ViewGroup createBackgroundView();

    public interface OverlayListener extends FloatDetailContract{

        void onStateChanged(int state, boolean b);

        void onShowRequested();

        void onHideRequested();

        void onRemoveRequested();
    }

}
