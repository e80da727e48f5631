/*
 * Resource lookups that choose the drawable API according to the SDK level.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

public abstract class ResourceCompat {

    public static Drawable getDrawableCompat(Resources res, @DrawableRes int id) {
        // API 21 and later use the overload that takes a theme, with a null theme; older levels
        // use the one-argument call.
        if (Build.VERSION.SDK_INT >= 21) {
            return res.getDrawable(id, null);
        } else {
            return res.getDrawable(id);
        }
    }

    /**
     * Uses the theme-less getColor on every level and throws NotFoundException for an unknown id.
     */
    public static int getColorCompat(Resources res, @ColorRes int id) throws Resources.NotFoundException {
        return res.getColor(id);
    }
}
