/*
 * Holds the app-wide screen state as an int stored in PreferenceHelper under APP_GLOBAL_STATE, and
 * setState writes it there. Every is* check reads the stored value afresh. The default of 0
 * matches none of the constants, so all checks are false until a state is set.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

public class PlaybackState {
    private static int currentState = 0;
    //锁屏检测的开关
    public static boolean lockScreenEnabled = false;
    public static int STATE_LOCK_SCREEN = 1;
    @Deprecated
    public static int STATE_FLOAT_WINDOW_OLD = 2;
    @Deprecated
    public static int STATE_FLOAT_WINDOW_OLD_2 = 3;
    public static int STATE_DETAIL = 4;
    public static int STATE_FLOAT_WINDOW = 5;
    public static int STATE_FULL_SCREEN = 6;

    public static int getState() {
        currentState = PreferenceHelper.getInt("APP_GLOBAL_STATE", 0);
        return currentState;
    }

    public static boolean isLockScreen() {
        return getState() == STATE_LOCK_SCREEN;
    }

    public static boolean isDetail() {
        return getState() == STATE_DETAIL;
    }

    public static boolean isFullScreen() {
        return getState() == STATE_FULL_SCREEN;
    }

    public static boolean isFloatWindow() {
        return getState() == STATE_FLOAT_WINDOW;
    }

    /**
     * True only when lockScreenEnabled is set and the keyguard restricts input. With the switch
     * off, the keyguard state is never queried.
     */
    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return lockScreenEnabled && kgMgr.inKeyguardRestrictedInputMode();
    }

    public static void setState(int state) {
        PreferenceHelper.putInt("APP_GLOBAL_STATE", state);
    }
}
