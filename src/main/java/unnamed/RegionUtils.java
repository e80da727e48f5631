/*
 * Gives a short region code. It tries the network country ISO from the telephony service, cached
 * statically once it reads non-empty, then the system locale's language, then "default".
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class RegionUtils {
    /**
     * 当前国家代码，避免重复获取
     */
    private static String cachedCountry = "";

    /**
     * 获取当前国家代码，取不到时用系统语言代码
     *
     * @param context Context
     * @return 国家代码或语言代码，都取不到时为 default
     */
    public static String getCountryCode(Context context) {
        String result = "default";
        // A null context returns "default" without touching the cache.
        if (context == null) {
            return result;
        }
        result = getSimCountry(context);
        if (null == result || TextUtils.isEmpty(result)) {
            result = getLocaleLanguage(context);
            if (result == null || TextUtils.isEmpty(result)) {
                result = "default";
            }
        }

        return result;
    }

    private static String getSimCountry(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }

        // Refetched only while the cache is empty, so once a country has been read it stays fixed
        // for the process.
        if (TextUtils.isEmpty(cachedCountry)) {
            cachedCountry = telephonyManager.getNetworkCountryIso();
        }

        return cachedCountry;
    }

    private static String getLocaleLanguage(Context context) {
        // Yields a language code such as "zh", which is why callers compare against language codes
        // as well.
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
