/*
 * Reads package details for the running app through PackageManager and keeps them in a static map,
 * so each lookup happens once per process. getActiveDays and getFirstInstallTime share the
 * FIRST_INSTALL_TIME entry, so whichever runs first fills it for the other; getVersionCode keeps
 * VERSION_CODE. All three are static synchronized and lock on the class, so they never use the map
 * at the same time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppInfo {
    /**
     * Keys are the literal strings FIRST_INSTALL_TIME and VERSION_CODE; values are a boxed Long
     * and a boxed Integer, which the casts on read rely on.
     */
    private static Map<String, Object> infoCache = new HashMap<>();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US);

    /**
     * Turns whole days since first install into a coarse label, at 86400000 ms per day: an install
     * 15 days ago gives 15 and returns "10+", while 4 days returns "4".
     */
    public static synchronized String getActiveDays(Context context) {
        int activeDays = 0;

        if (infoCache.containsKey("FIRST_INSTALL_TIME")) {
            activeDays = (int) ((System.currentTimeMillis() - ((Long) infoCache.get
                    ("FIRST_INSTALL_TIME"))) / 86400000);
            Log.d("AppInfo", "ActiveDays: outside ");
        } else {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 8192);
                activeDays = (int) ((System.currentTimeMillis() - packageInfo.firstInstallTime) / 86400000);
                // A device clock earlier than the install time would give a negative count, so it
                // is clamped to 0; on a failed lookup activeDays stays 0 and nothing is cached, so
                // the next call retries.
                if(activeDays < 0) activeDays = 0;
                infoCache.put("FIRST_INSTALL_TIME", packageInfo.firstInstallTime);
                Log.d("AppInfo", "ActiveDays: inside ");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (activeDays > 10 && activeDays < 30) {
            return "10+";
        } else if (activeDays > 31 && activeDays < 50) {
            return "30+";
        } else if (activeDays > 51 && activeDays < 100) {
            return "50+";
        } else if (activeDays > 101) {
            return "100+";
        } else {
            return String.valueOf(activeDays);
        }
    }

    public static synchronized int getVersionCode(Context context) {
        PackageInfo packageInfo = null;

        if (infoCache.containsKey("VERSION_CODE")) {
            Log.d("AppInfo", "versionCode: outside ");
            return (Integer) infoCache.get("VERSION_CODE");
        } else {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 8192);
                infoCache.put("VERSION_CODE", packageInfo.versionCode);
                Log.d("AppInfo", "versionCode: inside ");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Returns -1 when the lookup failed; that case is not cached, so a later call tries
            // again.
            return packageInfo == null ? -1 : packageInfo.versionCode;
        }
    }

    public static synchronized long getFirstInstallTime(Context context){
        if (infoCache.containsKey("FIRST_INSTALL_TIME")) {
            return (Long)infoCache.get("FIRST_INSTALL_TIME");
        }else{
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 8192);
                infoCache.put("FIRST_INSTALL_TIME", packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return (Long)infoCache.get("FIRST_INSTALL_TIME");
        }
    }

}
