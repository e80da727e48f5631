/*
 * Turns string resource ids into text. It can produce a whole-string colored span, a format string
 * filled from other string resources, or a string looked up in a chosen locale through a
 * configuration context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.alpha.stream.App;

import java.util.Locale;

public class ResourceText {
    public static CharSequence colorText(String s, int color) {
        SpannableString ss = new SpannableString(s);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // The span covers the full string, and the inclusive flags extend the color to text
        // inserted at either end.
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ss;
    }

    public static CharSequence getColoredString(Context context, @StringRes int strId, @ColorRes int colorResId) {
        String string = context.getResources().getString(strId);
        return colorText(string, context.getResources().getColor(colorResId));
    }


    public static String getString(Context context, @StringRes int strId) {
        return context.getResources().getString(strId);
    }

    /**
     * Resolves through App's application context, so no caller context is needed.
     */
    public static String getAppString(@StringRes int strId) {
        return App.getAppContext().getResources().getString(strId);
    }

    /**
     * With no extra ids the plain string is returned. Otherwise each id is resolved in order and
     * used as a format argument, so a resId of "%1$s of %2$s" with two ids gets both strings
     * substituted.
     */
    public static String getFormattedString(final Context context, final int resId, @StringRes int... resIds) {
        if (resIds.length == 0) {
            return getString(context, resId);
        } else {
            String[] strings = new String[resIds.length];
            for (int i = 0; i < resIds.length; i++) {
                strings[i] = getString(context, resIds[i]);
            }
            return context.getResources().getString(resId, (Object[]) strings);
        }
    }

    /**
     * Always uses the en-US locale, whatever the device setting.
     */
    public static String getEnglishString(Context context, int resId) {
        return getLocalizedString(context, resId, "en", "US");
    }

    public static String getLocalizedString(Context context, int resId, String language, String country) {
        String locales = "";
        try {

            // A copy of the current configuration is changed, so the caller's own configuration
            // keeps its locale.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            Locale l = new Locale(language, country);
            config.locale = l;
            Context tlc = context.createConfigurationContext(config);
            CharSequence name = tlc.getText(resId);
            locales = name.toString();

        } catch (Exception e) {
        }

        // Any exception along the way leaves the initial empty string as the result.
        return locales;
    }
}
