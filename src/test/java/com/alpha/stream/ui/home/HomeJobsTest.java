/*
 * Tests HomeActivity's side jobs: settings and the Wi-Fi-only block, the sleep timer, the
 * energy-saving broadcast, the share and skin drawer items, the privacy, YouTube and rate prompts,
 * rewarded-ad limits, the update prompt, and interstitial and exit ads. A local HttpServer serves
 * whatever JSON config holds, and the stream.remote_config property points at it. remoteConfig()
 * swaps that JSON, fetches and activates it. Every test starts and ends with "{}", so remote
 * values do not leak between tests. Most tests build Home through home(), which idles and drains
 * start-up service requests.
 */
package com.alpha.stream.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.playback.EnergySavingService;
import com.alpha.stream.ui.home.ads.exit.ExitAdActivity;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.alpha.stream.ui.splash.SplashActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import unnamed.AdManager;
import unnamed.PreferenceHelper;
import unnamed.SettingsPreferenceFragment;
import unnamed.SkinManager;

/** Drawer, settings, sleep timer, energy saving, skins, prompts and ads, with their rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Static, so one server serves the whole class; the first setUp starts it and stopAfter class
     * stops it.
     */
    private static HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread replaces it.
     */
    private static volatile String config = "{}";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back from getAddress() below.
            server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.createContext("/", x -> {
                // Each request gets the current JSON with status 200 and its exact byte length.
                byte[] body = config.getBytes(StandardCharsets.UTF_8);
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                x.close();
            });
            server.start();
        }
        // Set again before each test, because stopServer clears it.
        System.setProperty("stream.remote_config", "http://localhost:" + server.getAddress().getPort() + "/");
        // Activating empty JSON clears values a previous test activated.
        remoteConfig("{}");
    }

    @After
    public void tearDown() throws Exception {
        remoteConfig("{}");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("stream.remote_config");
        // stop(0) closes at once; clearing the field lets a later run of this class create a new
        // server.
        server.stop(0);
        server = null;
    }

    /** Serves the remote-config values and waits until they are fetched and active. */
    private static void remoteConfig(String json) throws Exception {
        config = json;
        // fetch(0) allows a cache age of zero seconds, so each call reaches the server instead of
        // reusing the earlier fetch.
        Task<Void> fetch = FirebaseRemoteConfig.getInstance().fetch(0);
        while (!fetch.isComplete()) Thread.sleep(20);
        // The wait above ensures the fetch has completed; fetched values only take effect once
        // activated.
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drain loop that follows pops every service start Home made while starting, so later
        // assertions see only the starts the test causes.
        idle();
        while (shadowOf(app).getNextStartedService() != null) ;
        return home;
    }

    private static void clickDrawerItem(HomeActivity home, int title) {
        // Rows are matched by adapter item id, which here is compared to the title string
        // resource, and that same value is passed as the click's id.
        ListView list = home.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItemId(i) == title) list.performItemClick(null, i, title);
        idle();
    }

    private static int adLogs(String text) {
        // Counts messages under the Ads log tag that contain the text, so tests can assert how
        // many times an ad was loaded or shown.
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) if (item.msg.contains(text)) n++;
        return n;
    }

    @Test
    public void settingsFromDrawerKeepWifiOnlyWhichBlocksPlaybackOffWifi() {
        HomeActivity home = home();
        home.findViewById(R.id.goto_settings).performClick();
        // 600 ms of looper time lets delayed work posted by the click run before the settings
        // fragment is looked up.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        FragmentManager fm = home.getSupportFragmentManager();
        SettingsFragment settings = (SettingsFragment) fm.findFragmentById(R.id.fragment_container);
        SettingsPreferenceFragment prefs = (SettingsPreferenceFragment) settings.getChildFragmentManager().findFragmentById(R.id.settings_container);
        // Clicking the first row of the preference list must store STREAM_ONLY_WIFI as true.
        prefs.getListView().performItemClick(null, 0, 0);
        assertTrue(PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network, so the active network is not Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        LocalSong song = new LocalSong();
        song.id = "PtYgjmUhBel";
        home.handleIntent(new Intent("song_clicked"), null, song);
        idle();
        // With Wi-Fi-only on and mobile data active, Home adds the WifiStream dialog and starts no
        // service.
        assertNotNull(fm.findFragmentByTag("WifiStream"));
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home.handleIntent(new Intent("song_clicked"), null, song);
        // Once the active network is Wi-Fi, the same click starts play_song, and no idle is needed
        // before the check.
        assertEquals("play_song", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void sleepTimerSchedulesAPauseOfPlayback() throws Exception {
        HomeActivity home = home();
        clickDrawerItem(home, R.string.sleep_timer);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Row 1 of the timer list sets a 15-minute alarm: its trigger time minus now must be
        // 900000 ms, within a 2 s tolerance.
        assertEquals(15 * 60 * 1000, alarm.getTriggerAtMs() - System.currentTimeMillis(), 2000);
        // Sending the alarm's PendingIntent by hand must lead to an ACTION_SLEEP_TIMER start of
        // PlaybackService.
        alarm.operation.send();
        idle();
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals("ACTION_SLEEP_TIMER", pause.getAction());
        assertEquals("com.alpha.stream.playback.PlaybackService", pause.getComponent().getClassName());
    }

    @Test
    public void drawerShareAndSkinItems() {
        HomeActivity home = home();
        clickDrawerItem(home, R.string.share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        // With this skin pack name stored, the My skin item opens a dialog whose message is
        // skin_apply_message.
        PreferenceHelper.putString("skin_pack_name", "com.red.skin.cutey_kitty");
        clickDrawerItem(home, R.string.drawer_my_skin);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.skin_apply_message), message.getText().toString());
        // a skin pack that is not installed fails, and tagged views keep the default skin
        clickDrawerItem(home, R.string.skin_cutey_kitty);
        assertEquals(home.getString(R.string.skin_load_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(SkinManager.getInstance().isSkinEnabled());
        ImageView icon = new ImageView(app);
        icon.setTag(R.id.skint_tag, "skin:primary_material_dark:colorFilter");
        // The tag names a color resource and the colorFilter attribute, and with skins off, apply
        // still gives the icon a color filter.
        SkinManager.getInstance().apply(icon);
        assertNotNull(icon.getColorFilter());
    }

    @Test
    public void energySavingBroadcastsAfterTheLockMinutes() throws Exception {
        // Zero lock minutes makes the energy broadcast due at once.
        PreferenceHelper.putInt("enter_lock_minutes", 0);
        EnergySavingService service = Robolectric.buildService(EnergySavingService.class).create().get();
        service.onStartCommand(new Intent("start"), 0, 1);
        Intent sent = null;
        // Up to 50 checks 50 ms apart, about 2.5 s, scanning every recorded broadcast for the
        // energy action. Real sleeps are used here rather than idling the looper.
        for (int i = 0; i < 50 && sent == null; i++) {
            Thread.sleep(50);
            for (Intent b : shadowOf(app).getBroadcastIntents())
                if ("android.intent.action.play.energy".equals(b.getAction())) sent = b;
        }
        assertEquals("energy_saving", sent.getStringExtra("reason"));
        // "end" is sent after "start" so the service's started work is ended within the test.
        service.onStartCommand(new Intent("end"), 0, 2);
    }

    @Test
    public void privacyYoutubeAndRatePrompts() {
        HomeActivity home = home();
        // Right after Home starts, the latest dialog is the privacy dialog; accepting it stores
        // agree_privacy_policy.
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PreferenceHelper.getBoolean("agree_privacy_policy", false));
        home.handleIntent(new Intent("watch_on_youtube"), null, new LocalSong());
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("showYoutube"));
        // With a stored playback duration of 200, pressing back adds the rate prompt, tagged with
        // the showRate string.
        PreferenceHelper.putInt("PLAYBACK_DURATION", 200);
        home.onBackPressed();
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.showRate)));
    }

    @Test
    public void rewardedAdsNeedTheHoursPassedAndFewerThanTenShares() {
        // Fresh preferences allow a rewarded ad. Ten share activations block it, and with the
        // count back at 0, a rewarded-ad time of now blocks it because the required hours have not
        // passed.
        assertTrue(AdManager.canShowRewardedAd(app));
        PreferenceHelper.putInt("share_link_activation", 10);
        assertFalse(AdManager.canShowRewardedAd(app));
        PreferenceHelper.putInt("share_link_activation", 0);
        PreferenceHelper.putLong("rewarded_video_ads_time", System.currentTimeMillis());
        assertFalse(AdManager.canShowRewardedAd(app));
    }

    @Test
    public void updatePromptOnlyWhenRemoteVersionIsHigher() throws Exception {
        // Remote version "1" shows no prompt and "2" shows one; the prompt is recognised by its
        // message.
        assertFalse(updatePromptShown("1"));
        assertTrue(updatePromptShown("2"));
    }

    private boolean updatePromptShown(String remoteVersion) throws Exception {
        // remote_version_desc is "v" plus the version, and that text is what the prompt's message
        // must show.
        remoteConfig("{\"remote_version\":\"" + remoteVersion + "\",\"upgrade_popup\":\"0\",\"remote_version_desc\":\"v" + remoteVersion + "\"}");
        Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        Dialog last = ShadowDialog.getLatestDialog();
        TextView message = last.findViewById(android.R.id.message);
        // A latest dialog with no message view, or with another message, counts as no prompt.
        return message != null && ("v" + remoteVersion).equals(message.getText().toString());
    }

    @Test
    public void splashShowsTheLoadingInterstitial() {
        App.debugEnabled = false;
        // The splash must log exactly one show of the loading interstitial unit.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(1, adLogs("admob interstitial show loading-admob-unit"));
    }

    @Test
    public void searchInterstitialLoadsOnceWithin20Seconds() throws Exception {
        // search_ads_type "facebook" selects the interstitial whose load is logged with the search
        // placement.
        remoteConfig("{\"search_ads_type\":\"facebook\"}");
        HomeActivity home = home();
        // Two search-related actions arrive in quick succession, well inside 20 s, and must
        // produce only one load log.
        home.handleIntent(new Intent("goto_settings"), null, null);
        home.handleIntent(new Intent("action_top_chart_click"), null, null);
        assertEquals(1, adLogs("facebook interstitial load search-fb-placement"));
    }

    @Test
    public void exitAdShowsOnBackAndItsResultFinishesHome() {
        HomeActivity home = home();
        home.onBackPressed();
        // Back starts ExitAdActivity for a result rather than finishing Home straight away.
        Intent exit = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ExitAdActivity.class.getName(), exit.getComponent().getClassName());
        ExitAdActivity ad = Robolectric.buildActivity(ExitAdActivity.class, exit).setup().get();
        // The native ad is placed as the only child of native_ad_view.
        assertEquals(1, ((FrameLayout) ad.findViewById(R.id.native_ad_view)).getChildCount());
        ad.findViewById(R.id.clickable_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        // Feeding RESULT_OK back to Home must finish it.
        shadowOf(home).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }
}
