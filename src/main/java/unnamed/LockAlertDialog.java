/*
 * Full-screen dimmed overlay alert with a checkbox and an OK button. show needs overlay
 * permission, takes a wake lock that turns the screen on, and adds the view. OK saves the checkbox
 * choice and calls dismiss, which removes the view, releases the lock and nulls the window manager
 * and view. After a dismiss, show does nothing, so each instance is shown at most once.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alpha.stream.R;

public class LockAlertDialog{

    private WindowManager windowManager;
    private View view;
    private boolean dontShowAgain;
    private boolean shown;
    private PowerManager.WakeLock wakeLock;

    public LockAlertDialog(Context context) {
        Context themedContext = new ContextThemeWrapper(context.getApplicationContext(), R.style.AppTheme_Popup);
        view = View.inflate(themedContext, R.layout.dialog_lock_alert, null);

        TextView titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText(ResourceText.getFormattedString(context,R.string.lock_alert_title, R.string.app_name));
        // Hides the status and navigation bars while the alert is up, with sticky immersive
        // behaviour.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Starts from the stored preference, which is true when never saved.
        this.dontShowAgain = PreferenceHelper.getBoolean("SHOW_AGAIN_LOCK_ALERT", true);

        AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box becomes false and an unchecked one true; the value is only written
                // to the preference when OK is pressed.
                dontShowAgain = !isChecked;
            }
        });
        view.findViewById(R.id.action_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.putBoolean("SHOW_AGAIN_LOCK_ALERT",dontShowAgain);
                dismiss();
            }
        });
        windowManager = ((WindowManager) themedContext.getSystemService(Context.WINDOW_SERVICE));
    }

    public void dismiss() {
        if (shown && windowManager != null){
            this.windowManager.removeView(this.view);
            view.setOnClickListener(null);
            this.windowManager = null;
            this.view = null;
            shown = false;
            // Released only if still held, so the lock is never released twice.
            if (wakeLock != null && wakeLock.isHeld()){
                wakeLock.release();
            }
        }
    }

    public void show() {
        if (!shown && windowManager != null && OverlayPermission.canDrawOverlays()){
            PowerManager pm = (PowerManager) view.getContext().getSystemService(Context.POWER_SERVICE);
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; because it is acquired without
            // a timeout, the lock is held until dismiss releases it.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP , "LockAlterDialog");
            wakeLock.acquire();
            windowManager.addView(view,createLayoutParams());
            shown = true;
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // API 26 and later accept only TYPE_APPLICATION_OVERLAY for app overlay windows.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type  = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ;
        } else {
            layoutParams.type  = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        layoutParams.format = -3;
        layoutParams.dimAmount = .6f;
        layoutParams.windowAnimations = R.style.DialogWindowAnimation;
        // The window is not focusable, so key events go to other windows, while dim-behind darkens
        // what lies under it by the 0.6 amount above.
        layoutParams.flags =    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        return layoutParams;
    }

}
