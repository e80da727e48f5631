/*
 * Picks the floating window's pixel width and height from dimension resources by the stored
 * FLOAT_WINDOW_SIZE level. Both methods read the same key, so width and height come from the same
 * level as long as the setting does not change between the two calls.
 */
package unnamed;

import android.content.Context;
import com.alpha.stream.R;

/**
 * 悬浮播放器布局工具类
 */

public class FloatWindowSize {
    public static int getFloatWindowWidth(Context context) {
        // Medium is loaded first, so a stored value outside 0 to 3 still yields a size; levels 0,
        // 1, 2 and 3 map to small, medium, large and xlarge, and 1 is the fallback when the key is
        // unset.
        int width = context.getResources().getDimensionPixelSize(R.dimen.float_window_width_medium);
        switch (PreferenceHelper.getInt("FLOAT_WINDOW_SIZE", 1)) {
            case 0:
                width = context.getResources().getDimensionPixelSize(R.dimen.float_window_width_small);
                break;
            case 1:
                width = context.getResources().getDimensionPixelSize(R.dimen.float_window_width_medium);
                break;
            case 2:
                width = context.getResources().getDimensionPixelSize(R.dimen.float_window_width_large);
                break;
            case 3:
                width = context.getResources().getDimensionPixelSize(R.dimen.float_window_width_xlarge);
                break;
        }
        return width;
    }

    public static int getFloatWindowHeight(Context context) {
        // Uses the same mapping as the width, so a stored 2 gives the large height to match the
        // large width.
        int height = context.getResources().getDimensionPixelSize(R.dimen.float_window_height_medium);
        switch (PreferenceHelper.getInt("FLOAT_WINDOW_SIZE", 1)) {
            case 0:
                height = context.getResources().getDimensionPixelSize(R.dimen.float_window_height_small);
                break;
            case 1:
                height = context.getResources().getDimensionPixelSize(R.dimen.float_window_height_medium);
                break;
            case 2:
                height = context.getResources().getDimensionPixelSize(R.dimen.float_window_height_large);
                break;
            case 3:
                height = context.getResources().getDimensionPixelSize(R.dimen.float_window_height_xlarge);
                break;
        }
        return height;
    }
}
