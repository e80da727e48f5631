/*
 * Picks an upper-case country code by falling back through three sources: the network operator's
 * country ISO, then the language of the resource configuration's locale (so "en" becomes "EN"),
 * then the default locale's country.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class CountryCodeProvider {
    /**
     * Read once when the class loads, so a later change to the default locale is not seen here; it
     * is also the answer for a null context.
     */
    private static String defaultCountry = Locale.getDefault().getCountry();
    public static String getCountryCode(Context context) {
        if(context == null) return defaultCountry;
        String countryIso = getNetworkCountry(context);
        if (!TextUtils.isEmpty(countryIso)) {
            return countryIso.toUpperCase();
        }

        countryIso = getLocaleLanguage(context);
        if(!TextUtils.isEmpty(countryIso)){
            return countryIso.toUpperCase();
        }
        return defaultCountry;
    }

    /**
     * Returns the ISO country code of the current network operator, or null without a telephony service.
     */
    private static String getNetworkCountry(Context context) {
        TelephonyManager tm = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
        return tm == null ? null : tm.getNetworkCountryIso();
    }

    private static String getLocaleLanguage(Context context){
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
