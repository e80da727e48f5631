package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.splash.SplashActivity;

public class ActivityNavigator {
    /**
     * Extras are optional; a null bundle starts the screen with no extras.
     */
    public static void startHomeActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivitySafely(context, intent);
    }

    public static void startSplashActivity(Context context, Bundle extras) {
        Intent intent = new Intent(context, SplashActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivitySafely(context, intent);
    }

    /**
     * Returns true when startActivity did not throw and false otherwise; callers use the result to
     * choose a fallback.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean success = true;
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK or the
        // platform throws; CLEAR_TOP is added with it. An Activity context launches unchanged.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            success = false;
            Log.e("stream", "Failed to startActivity " + intent.toUri(Intent.URI_INTENT_SCHEME) + ": " + e);
        }
        return success;
    }

    public static boolean startActivityWithToast(Context context, Intent intent) {
        // Launching through the application context means the new-task flags are always added
        // here, while the toast still uses the caller's context.
        Context appContext = context.getApplicationContext();
        boolean success = true;
        if (!startActivitySafely(appContext, intent)) {
            ErrorLogger.log(intent);
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_LONG).show();
            success = false;
        }
        return success;
    }

    public static void openStorePage(Context context, Intent intent) {
        Intent render;
        // A null intent opens this app's own listing over http; a given intent is launched
        // unchanged.
        if (intent == null) {
            render = new Intent("android.intent.action.VIEW", Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            render.addCategory("android.intent.category.DEFAULT");
        } else {
            render = intent;
        }
        startActivityWithToast(context.getApplicationContext(), render);
    }

    public static void openMarketPage(Context context) {
        openMarketPage(context, (String) null);
    }

    public static void openMarketPage(Context context, String pkg) {
        Uri market;
        if (!TextUtils.isEmpty(pkg)) {
            market = Uri.parse("market://details?id=" + pkg);
        } else {
            market = Uri.parse("market://details?id=" + context.getPackageName());
        }
        Intent goToMarket = new Intent("android.intent.action.VIEW", market);
        // NO_HISTORY keeps the store screen off the back stack, and MULTIPLE_TASK lets it open in
        // a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        if (!startActivitySafely(context, goToMarket)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(
                    "http://play.google.com/store/apps/details?id=" + context.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityWithToast(context.getApplicationContext(), intent);
        }
    }

    public static void openStorePage(Context context) {
        openStorePage(context.getApplicationContext(), (Intent) null);
    }

    public static void openMarketWithReferrer(Context context, String detailUrl) {
        openMarketWithSource(context, detailUrl, "red");
    }

    /**
     * A null url does nothing. Example: "org.sample.tool" has no '&', so with this app's package
     * "org.sample.player" and appId "red" it becomes
     * "org.sample.tool&referrer=utm_source%3Dplayer_red".
     */
    public static void openMarketWithSource(Context context, String detailUrl, String appId) {
        if (detailUrl == null) {
            return;
        }
        String fullUrl = detailUrl;
        String comparedStripUrl = stripQuery(detailUrl);
        // The stripped string equals the input only when the input has no '&', so a url that
        // already carries a query is used as it is and never gets a second referrer.
        if (detailUrl.equals(comparedStripUrl)) {
            fullUrl = buildReferrerUrl(comparedStripUrl, context.getPackageName(), appId);
        }
        Log.i("stream", "assembleInstallSource: " + fullUrl);
        openStoreListing(context, fullUrl);
    }

    /**
     * Any exception while building or launching is printed and swallowed, so the caller gets no
     * failure signal.
     */
    public static void openStoreListing(Context context, String pkgName) {
        try {
            if (isVendingInstalled(context)) {
                openMarketApp(context, pkgName);
            } else {
                openWebStoreListing(context, pkgName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isVendingInstalled(Context context) {
        Context contextVending = null;
        try {
            // createPackageContext throws when the package is absent, which leaves the context
            // null and the result false.
            contextVending = context.createPackageContext("com.android.vending", Context.CONTEXT_IGNORE_SECURITY);
        } catch (Exception ex) {
            // not installed
        }
        return contextVending != null;
    }

    private static void openWebStoreListing(Context context, String pkgName) {
        Uri fullUrl = Uri.parse("http://market.android.com/details?id=" + pkgName);
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(fullUrl);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, myIntent);
    }

    private static void openMarketApp(Context context, String pkgName) {
        // setPackage pins the intent to the store app, so no chooser appears.
        Uri fullUrl = Uri.parse("market://details?id=" + pkgName + "&feature=top-free");
        Intent myIntent = new Intent();
        myIntent.setData(fullUrl);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.setPackage("com.android.vending");
        startActivitySafely(context, myIntent);
    }

    /**
     * Returns the text after the last dot, so "org.sample.player" gives "player"; a null src or
     * one with no dot gives null.
     */
    private static String getSourceSuffix(String src) {
        String result = null;
        if (src != null) {
            int subIndex = src.lastIndexOf(".");
            if (subIndex > -1 && subIndex < src.length()) {
                result = src.substring(subIndex + 1, src.length());
                return result;
            }
        }
        return result;
    }

    private static String buildReferrerUrl(String pkgName, String srcPkg, String appCode) {
        // %3D is the escaped '=', which keeps the referrer value a single parameter inside the
        // outer URI.
        String srcApp = srcPkg == null ? "unknow" : getSourceSuffix(srcPkg);
        String sourceStr = "utm_source%3D" + srcApp + "_" + appCode;
        return pkgName + "&referrer=" + sourceStr;
    }

    /**
     * Cuts at the first '&', so "a.b&x=1" gives "a.b"; null and strings without '&' are returned
     * as given.
     */
    private static String stripQuery(String detailUrl) {
        if (detailUrl == null) {
            return detailUrl;
        }
        String result = detailUrl;
        int pos = detailUrl.indexOf('&');
        if (pos > -1) {
            result = detailUrl.substring(0, pos);
        }
        return result;
    }
}
