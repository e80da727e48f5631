/*
 * Static screen measurements read from the context's resources. The two platform-resource lookups
 * fall back to 0 or false.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtil {
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when the platform has no such dimen. The height is then 0 rather
        // than the result of a lookup with an invalid id.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
