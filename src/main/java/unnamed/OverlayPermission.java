/*
 * Reports whether the app may draw over other apps. Android M and later use
 * Settings.canDrawOverlays, API 19 to 22 use a reflective AppOpsManager.checkOp call, and older
 * releases return true.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import com.alpha.stream.App;

import java.lang.reflect.Method;

/**
 * 检查弹窗权限工具类
 */
public class OverlayPermission {
    public static boolean canDrawOverlays() {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both branches use the application context from App.getAppContext, so callers pass no
            // context.
            result = Settings.canDrawOverlays(App.getAppContext());
        } else if (Build.VERSION.SDK_INT >= 19) {
            result = isOpAllowed(App.getAppContext());
        }
        return result;
    }

    private static boolean isOpAllowed( Context context) {
        boolean result = false;
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object != null) {
                // checkOp(int, int, String) is found by reflection because it is hidden from the
                // public SDK on these releases.
                Class localClass = object.getClass();
                Class[] arrayOfClass = new Class[3];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                arrayOfClass[2] = String.class;
                Method method = localClass.getMethod("checkOp", arrayOfClass);
                if (method != null) {
                    Object[] arrayOfObject = new Object[3];
                    // 24 = OP_SYSTEM_ALERT_WINDOW
                    arrayOfObject[0] = Integer.valueOf(24);
                    // Outside an incoming binder call, getCallingUid returns this process's own
                    // uid, so the check applies to this app.
                    arrayOfObject[1] = Integer.valueOf(Binder.getCallingUid());
                    arrayOfObject[2] = context.getPackageName();
                    int m = (Integer) method.invoke(object, arrayOfObject);
                    // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as not
                    // granted.
                    result = m == AppOpsManager.MODE_ALLOWED;
                }
            }
        } catch (Exception exception) {
            // 反射失败时视为没有权限
        }
        return result;
    }
}
