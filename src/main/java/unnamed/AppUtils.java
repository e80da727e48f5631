/*
 * Android helpers that query the PackageManager about packages and this app's version and
 * metadata, read string resources by name, measure time since first install through AppInfo, and
 * join build fields into one string. Each method is static and stands alone; no state is shared
 * between them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class AppUtils {
    /**
     * Holds the class lock, as does getLaunchIntent, so the two never run at once;
     * GET_UNINSTALLED_PACKAGES lets the lookup also find a package removed with its data kept.
     * NameNotFoundException is logged and becomes false.
     */
    public static synchronized boolean isAppInstalled(Context context, String packageName) {
        boolean install = false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            install = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return install;
    }

    public static synchronized Intent getLaunchIntent(Context context, String packageName) {
        Intent intent = null;
        try {
            // A package with no launcher activity gives null; any exception is logged and also
            // gives null.
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    public static boolean isOneDayPassed(Context context) {
        final long currentTime = System.currentTimeMillis();
        final long firstInstallTime = AppInfo.getFirstInstallTime(context);
        final long oneDayInMillis = 24 * 60 * 60 * 1000;
        // True while fewer than 86,400,000 ms have passed since first install: an install 10 hours
        // ago gives 36,000,000, so true.
        return currentTime - firstInstallTime < oneDayInMillis;
    }

    public static boolean isWithinDays(Context context, int days) {
        final long currentTime = System.currentTimeMillis();
        final long firstInstallTime = AppInfo.getFirstInstallTime(context);
        final long oneDayInMillis = 24 * 60 * 60 * 1000;
        // oneDayInMillis is a long, so days is widened before multiplying; days = 3 gives
        // 259,200,000 ms, and days = 0 gives false unless the install time lies in the future.
        return currentTime - firstInstallTime < days * oneDayInMillis;
    }

    public static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // A versionName of "1.2" yields "V1.2"; a failed lookup leaves null.
            version = "V" + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getIntResource(Context context, String name, int defaultValue) {
        int result = defaultValue;
        // getIdentifier returns 0 when no string resource of that name exists, and the id > 0 test
        // turns that into the default.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id > 0) {
            final String v = context.getResources().getString(id);
            // Only plain digits parse, so "30" gives 30 while "-5" or "3.5" keeps defaultValue.
            if (TextUtils.isDigitsOnly(v)) {
                result = Integer.parseInt(v);
            }
        }
        return result;
    }

    public static String getStringResource(Context context, String name, String defaultValue) {
        String result = defaultValue;
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (id > 0) {
            result = context.getResources().getString(id);
        }
        return result;
    }

    public static String getMetaDataString(Context context, String key) {
        String result = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // A key missing from the metadata Bundle gives null, while a failed package lookup
            // keeps the empty string.
            result = info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getDeviceInfo() {
        StringBuilder builder = new StringBuilder();
        // Output looks like "BOARD|DEVICE|MODEL|28", with the SDK level last.
        builder.append(Build.BOARD).append("|")
                .append(Build.DEVICE).append("|")
                .append(Build.MODEL).append("|")
                .append(Build.VERSION.SDK_INT);
        return builder.toString();
    }
}
