/*
 * Switches an activity's window between immersive fullscreen and normal display, and hides or
 * shows a fixed set of views at the same time. enterImmersiveMode sets the window fullscreen flag,
 * applies sticky-immersive system UI flags to the decor view and sets each supplied view to GONE.
 * exitImmersiveMode clears the fullscreen and no-limits window flags, resets the decor view to
 * layout-stable only, and makes the views VISIBLE again.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class FullscreenController {
  private Activity activity;
  /**
   * Views toggled together with the system bars; with no varargs this is an empty array, so only
   * the window changes.
   */
  private View[] views;

  public FullscreenController(Activity activity, View... views) {
    this.activity = activity;
    this.views = views;
  }

  public void enterImmersiveMode() {
    View decorView = activity.getWindow().getDecorView();
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    applyImmersiveFlags(decorView);
    for (View v : views) {
      v.setVisibility(View.GONE);
      v.invalidate();
    }
  }

  public void exitImmersiveMode() {
    View decorView = activity.getWindow().getDecorView();
    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
    // Clears one bit on the attributes and writes them back, so the other window flags keep their
    // values.
    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
    activity.getWindow().setAttributes(attrs);
    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    applyNormalFlags(decorView);
    for (View v : views) {
      v.setVisibility(View.VISIBLE);
      v.invalidate();
    }
  }

  private void applyImmersiveFlags(View decorView) {
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  private void applyNormalFlags(View decorView) {
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  }
}
