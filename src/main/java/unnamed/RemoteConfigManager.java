/*
 * Loads remote configuration. fetchRemoteConfig installs local defaults and starts an asynchronous
 * fetch; on success it activates the result and copies several values into PreferenceHelper for
 * other code to read. checkForUpdate later compares the remote version with the installed version
 * code. At most once per configured number of days, it shows a dialog whose upgrade button routes
 * to a market page, a URL or the store. Only fetchRemoteConfig sets remoteConfig, so until it has
 * run, getConfig returns empty strings and checkForUpdate does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;
import android.support.v7.app.AlertDialog;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager implements RemoteConfigProvider {

    /**
     * Null until fetchRemoteConfig runs. Every reader checks it and falls back to an empty string
     * or to doing nothing.
     */
    private FirebaseRemoteConfig remoteConfig;

    @Override
    public void fetchRemoteConfig(Activity activity) {
        // Developer mode is switched off here, and the expiration check below reads this setting
        // back to choose the cache time.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        // getString returns these defaults for a key until fetched values are activated, and also
        // after a failed fetch. Each default comes from a string resource or from manifest
        // meta-data.
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        remoteConfigDefaults.put("loading_ads_type", ResourceText.getString(activity, R.string.loading_ads_type_value));
        remoteConfigDefaults.put("search_ads_type", ResourceText.getString(activity, R.string.search_ads_type_value));
        remoteConfigDefaults.put("remote_test", ResourceText.getString(activity, R.string.remote_test_value));
        remoteConfigDefaults.put("remote_version", ResourceText.getString(activity, R.string.remote_version_value));
        remoteConfigDefaults.put("remote_version_desc", ResourceText.getString(activity, R.string.remote_version_desc_value));
        remoteConfigDefaults.put("remote_version_url", ResourceText.getString(activity, R.string.remote_version_url_value));
        remoteConfigDefaults.put("upgrade_popup", ResourceText.getString(activity, R.string.upgrade_popup_value));
        remoteConfigDefaults.put("remote_play_start_count_limit_key", ResourceText.getString(activity, R.string.remote_play_start_count_limit_value));
        remoteConfigDefaults.put("remote_play_start_minutes_limit_key", ResourceText.getString(activity, R.string.remote_play_start_minutes_limit_value));
        remoteConfigDefaults.put("redplus_pkg", ResourceText.getString(activity, R.string.redplus_pkg_value));

        // Ad unit ids come from manifest meta-data, read through the application context, rather
        // than from string resources.
        remoteConfigDefaults.put("loading_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "LOADING_INTERSTITIAL_AM_ADSID"));
        remoteConfigDefaults.put("loading_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "LOADING_INTERSTITIAL_FB_ADSID"));
        remoteConfigDefaults.put("search_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "SEARCH_INTERSTITIAL_AM_ADSID"));
        remoteConfigDefaults.put("search_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "SEARCH_INTERSTITIAL_FB_ADSID"));
        remoteConfigDefaults.put("auto_enter_lock_minutes", ResourceText.getString(activity, R.string.auto_enter_lock_minutes_value));
        remoteConfigDefaults.put("remote_share_token_ip", ResourceText.getString(activity, R.string.remote_share_token_ip_value));
        remoteConfigDefaults.put("rewarded_ads_type", AppUtils.getMetaDataString(activity, "REWARDED_VIDEO_ADS_CONFIG_DEFAULT"));
        remoteConfigDefaults.put("rewarded_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "REWARDED_VIDEO_AM_ADSID"));
        remoteConfigDefaults.put("rewarded_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "REWARDED_VIDEO_FB_ADSID"));
        remoteConfigDefaults.put("exit_ads_type", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT"));
        remoteConfigDefaults.put("exit_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_AM_ADSID"));
        remoteConfigDefaults.put("exit_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_FB_ADSID"));
        remoteConfigDefaults.put("exit_ads_show_time", ResourceText.getString(activity, R.string.exit_ads_show_time_value));
        remoteConfigDefaults.put("update_playlist_info", ResourceText.getString(activity, R.string.update_playlist_info_value));

        // The webplayer_ ad id keys read the same meta-data names as the plain ad keys above, so
        // both sets start with equal ids. The other webplayer_ keys have string resources of their
        // own.
        remoteConfigDefaults.put("webplayer_remote_version", ResourceText.getString(activity, R.string.webplayer_remote_version_value));
        remoteConfigDefaults.put("webplayer_remote_version_url", ResourceText.getString(activity, R.string.webplayer_remote_version_url_value));
        remoteConfigDefaults.put("webplayer_remote_version_desc", ResourceText.getString(activity, R.string.webplayer_remote_version_desc_value));
        remoteConfigDefaults.put("webplayer_loading_ads_type_value", ResourceText.getString(activity, R.string.webplayer_loading_ads_type_value));
        remoteConfigDefaults.put("webplayer_search_ads_type_value", ResourceText.getString(activity, R.string.webplayer_search_ads_type_value));
        remoteConfigDefaults.put("webplayer_upgrade_popup_value", ResourceText.getString(activity, R.string.webplayer_upgrade_popup_value));
        remoteConfigDefaults.put("webplayer_loading_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "LOADING_INTERSTITIAL_AM_ADSID"));
        remoteConfigDefaults.put("webplayer_loading_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "LOADING_INTERSTITIAL_FB_ADSID"));
        remoteConfigDefaults.put("webplayer_search_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "SEARCH_INTERSTITIAL_AM_ADSID"));
        remoteConfigDefaults.put("webplayer_search_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "SEARCH_INTERSTITIAL_FB_ADSID"));
        remoteConfigDefaults.put("webplayer_rewarded_ads_type", AppUtils.getMetaDataString(App.getAppContext(), "REWARDED_VIDEO_ADS_CONFIG_DEFAULT"));
        remoteConfigDefaults.put("webplayer_rewarded_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "REWARDED_VIDEO_AM_ADSID"));
        remoteConfigDefaults.put("webplayer_rewarded_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "REWARDED_VIDEO_FB_ADSID"));
        remoteConfigDefaults.put("webplayer_exit_ads_type", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT"));
        remoteConfigDefaults.put("webplayer_exit_admob_adsid", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_AM_ADSID"));
        remoteConfigDefaults.put("webplayer_exit_fb_adsid", AppUtils.getMetaDataString(App.getAppContext(), "EXIT_NATIVE_FB_ADSID"));
        remoteConfigDefaults.put("webplayer_exit_ads_show_time", ResourceText.getString(activity, R.string.webplayer_exit_ads_show_time_value));

        remoteConfig.setDefaults(remoteConfigDefaults);

        // Cache expiration is in seconds. A value of 0 would force a network fetch, but with
        // developer mode off as set above it becomes 3600, so a fetch within an hour of the last
        // successful one returns cached values.
        long cacheExpiration = 0;
        if (!remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
            cacheExpiration = 3600;
        // Passing the activity ties the listener to its lifecycle, so the callback is dropped if
        // the activity stops before the fetch completes.
        remoteConfig.fetch(cacheExpiration).addOnCompleteListener(activity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // Only a successful fetch is activated and copied to preferences. After a failure
                // the defaults stay in effect, and the preferences keep whatever was stored
                // before.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    applyPlaybackLimits();
                }
            }
        });
    }

    /**
     * Copies remote values into PreferenceHelper so other code can read them without remote
     * config. Each of the three Integer.parseInt calls throws NumberFormatException on an empty or
     * non-numeric value, which ends the method before the later writes. The playlist interval
     * instead falls back to its resource default: "abc" stores the default, while "30" stores 30.
     */
    private void applyPlaybackLimits() {
        String playStartCountLimitStr = getConfigOrEmpty("remote_play_start_count_limit_key");
        String playStartMinutesLimitStr = getConfigOrEmpty("remote_play_start_minutes_limit_key");
        String packageNameStr = getConfigOrEmpty("redplus_pkg");
        String autoEnterLockMinutesStr = getConfigOrEmpty("auto_enter_lock_minutes");
        String updatePlaylistInfoStr = getConfigOrEmpty("update_playlist_info");
        PreferenceHelper.putInt("play_start_count_limit", Integer.parseInt(playStartCountLimitStr));
        PreferenceHelper.putInt("play_start_minutes_limit", Integer.parseInt(playStartMinutesLimitStr));
        PreferenceHelper.putString("package_name", packageNameStr);
        PreferenceHelper.putInt("enter_lock_minutes", Integer.parseInt(autoEnterLockMinutesStr));
        PreferenceHelper.putString("share_token_ip", getConfigOrEmpty("remote_share_token_ip"));
        // An empty playlist value leaves the stored interval unchanged.
        if (!TextUtils.isEmpty(updatePlaylistInfoStr)) {
            try {
                PreferenceHelper.putInt("update_playlist_info_time", Integer.valueOf(updatePlaylistInfoStr));
            } catch (Exception e) {
                PreferenceHelper.putInt("update_playlist_info_time", Integer.valueOf(ResourceText.getString(App.getAppContext(), R.string.update_playlist_info_value)));
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the update dialog when the remote version code is greater than the installed one and
     * at least upgrade_popup days have passed since the last dialog. Both values must be
     * non-empty, and a non-numeric value throws NumberFormatException out of this method.
     */
    @Override
    public void checkForUpdate(Context context) {
        if (remoteConfig != null) {
            String upgradePopupStr = getConfig("upgrade_popup");
            String remoteVersionStr = getConfig("remote_version");
            if (TextUtils.isEmpty(upgradePopupStr) || TextUtils.isEmpty(remoteVersionStr)) {
                return;
            }
            int upgradePopup = Integer.parseInt(upgradePopupStr);
            int localVersion = getVersionCode(context);
            long lastUpdateDialogTs = PreferenceHelper.getLong("UPDATE_DIALOG_TIME", 0L);
            long currentTs = System.currentTimeMillis();
            // upgrade_popup is in days and is multiplied by 86,400,000 ms as a long, so large
            // values do not overflow an int. With 3 days and a dialog shown 2 days ago,
            // 172,800,000 < 259,200,000, so no dialog appears. When no time is stored, the default
            // 0 lets the first check pass, and a value of 0 passes on every check.
            boolean showUpdate = (currentTs - lastUpdateDialogTs) >= upgradePopup * 86400000L;
            if (localVersion < Integer.parseInt(remoteVersionStr) && showUpdate) {
                showUpdateDialog(context);
                // The timestamp is written only after a dialog is shown, so the interval counts
                // from the last display, not from the last check.
                PreferenceHelper.putLong("UPDATE_DIALOG_TIME", System.currentTimeMillis());
            }
        }
    }

    /**
     * Builds a non-cancelable dialog. Neither the back key nor a touch outside closes it, so only
     * the two buttons dismiss it.
     */
    private void showUpdateDialog(final Context context) {
        if (remoteConfig != null) {
            String desc = getConfig("remote_version_desc");
            if (!TextUtils.isEmpty(desc)) {
                // Remote text carries each newline as a backslash followed by n, and these pairs
                // become real line breaks; for example, Fixes\nFaster shows on two lines.
                desc = desc.replace("\\n", "\n");
            }
            final AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(ResourceText.getColoredString(context, R.string.update_content, android.R.color.black))
                    .setMessage(desc)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The key name comes from a string resource and is read straight from
                            // remoteConfig, bypassing getConfig.
                            String updateUrl = remoteConfig.getString(ResourceText.getString(context, R.string.remote_version_url));
                            try {
                                if (!TextUtils.isEmpty(updateUrl)) {
                                    // A value starting with "com", or equal to this app's package
                                    // name, is treated as a package and opens its market page.
                                    // Otherwise a value containing "http" or "://" opens with an
                                    // ACTION_VIEW intent, falling back to the store page when
                                    // startActivityWithToast returns false. Any other non-empty
                                    // value opens nothing and only dismisses the dialog.
                                    if(updateUrl.startsWith("com") || context.getPackageName().equals(updateUrl)) {
                                        ActivityNavigator.openMarketPage(context, updateUrl);
                                    } else if (updateUrl.contains("http") || updateUrl.contains("://") || updateUrl.contains("market://details?id=")) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        if (!ActivityNavigator.startActivityWithToast(context, intent))
                                            ActivityNavigator.openStorePage(context);
                                    }
                                } else {
                                    // An empty URL falls back to the store page, opened with the
                                    // application context.
                                    ActivityNavigator.openStorePage(context.getApplicationContext());
                                }
                            } catch (Exception e) {
                                // Any exception while opening a page shows the no_market toast,
                                // and the finally block still dismisses the dialog.
                                Toast.makeText(context, ResourceText.getString(context, R.string.no_market), Toast.LENGTH_SHORT).show();
                            } finally {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            // AlertDialog buttons exist only once the dialog is shown, so the cancel button is
            // dimmed to half opacity in the show listener rather than right after create().
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negativeButton.setAlpha(0.5f);
                }
            });
            dialog.show();
        }
    }

    /**
     * Returns the installed versionCode, or 0 if the lookup fails. With 0, any positive remote
     * version counts as newer.
     */
    private int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the fetched or default value for key, or an empty string while remoteConfig is still
     * null.
     */
    @Override
    public String getConfig(String key) {
        String result = "";
        if (remoteConfig != null) {
            if ("Plus".equals("web")) {
                key = "webplayer_" + key;
            }
            result = remoteConfig.getString(key);
        }
        return result;
    }

    /**
     * Does the same lookup as getConfig but always uses the key exactly as given.
     * applyPlaybackLimits reads through it.
     */
    private String getConfigOrEmpty(String key) {
        String result = "";
        if (remoteConfig != null) {
            result = remoteConfig.getString(key);
        }
        return result;
    }
}
