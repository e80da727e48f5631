/*
 * Throttles ad loads by keeping the time of the last load in default shared preferences, under a
 * key that ends with a suffix the caller supplies, and reporting whether the interval has passed
 * since then. The constructor reads the stored time, saveLoadTime updates memory and storage
 * together, and isExpired compares the time in memory with the clock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AdLoadTimer {
    private int intervalMs = 1200000;
    private long loadTime = 0;
    private Context context = null;
    private String prefKeySuffix = "";

    public AdLoadTimer(Context context, String prefKeySuffix, int intervalMs) {
        this.prefKeySuffix = prefKeySuffix;
        this.context = context;
        this.intervalMs = intervalMs;

        loadTime = loadLongPref("pref_adpolicy_loadtime" + prefKeySuffix);
    }

    public void saveLoadTime() {
        loadTime = System.currentTimeMillis();
        saveLongPref(loadTime, "pref_adpolicy_loadtime" + prefKeySuffix);
    }

    public boolean isExpired() {
        // Math.abs makes a stored time that lies in the future count as expired too. With
        // 1,200,000 ms, a time 1,200,001 ms in the past or in the future both return true.
        if (Math.abs(loadTime - System.currentTimeMillis()) > intervalMs) {
            loadTime = loadLongPref("pref_adpolicy_loadtime" + prefKeySuffix);
            return true;
        }
        return false;
    }

    /**
     * Save long prefs data
     */
    private void saveLongPref(long d, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putLong(key, d).commit();
    }

    /**
     * Load long prefs data; a missing key reads as already expired
     */
    private long loadLongPref(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(key)) {
            // With no stored key, the default lies twice the interval in the past, so the first
            // check reports expired.
            return prefs.getLong(key, System.currentTimeMillis() - intervalMs * 2);
        } else {
            return prefs.getLong(key, System.currentTimeMillis());
        }
    }
}
