/*
 * Sets up the application process: it installs config, preferences and skin, builds the dependency
 * component, finds the current process name, and fills FragmentFactory with named classes and the
 * item lists for popups, tabs and the drawer. getSystemService hands out the component and a
 * lazily opened database session under two extra names. In processes where isMainProcess is false,
 * an activity lifecycle callback sends one launch event carrying the days since install, rounded
 * down to a bucket. The order inside onCreate matters, because isMainProcess needs both
 * processName and appContext set first.
 */
package com.alpha.stream;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import com.alpha.stream.data.import_playlist.LoginImpl;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.playback.WebViewPlayback;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.search.AutoSearchFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.AnalyticsEvent;
import unnamed.AppComponent2;
import unnamed.AppComponentImpl;
import unnamed.AppModule;
import unnamed.DaoMaster;
import unnamed.DaoSession;
import unnamed.InjectorRegistry;
import unnamed.PersonalFragment;
import unnamed.PopupItem;
import unnamed.PreferenceHelper;
import unnamed.SettingsPreferenceFragment;
import unnamed.SkinManager;
import unnamed.SongActionHandler;
import unnamed.TabPagerAdapter;
import unnamed.TopChartFragment;
import unnamed.Tracker;
import unnamed.FragmentFactory;
import unnamed.IntPair;
import unnamed.BootstrapInitializer;
import unnamed.ConfigInstaller;
import unnamed.RuntimeSwitches;
import unnamed.ContextModule;
import unnamed.PostInitTasks;
import unnamed.TabConfig;
import unnamed.GenresFragment;
import unnamed.DefaultConfig;

public class App extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Null until onCreate runs. Where isMainProcess is true it holds a themed wrapper around this
     * application; otherwise it is the application itself.
     */
    private static Context appContext;
    public static boolean debugEnabled = false;
    public static boolean mobileDataWarningShown = false;
    public static boolean statsEnabled = false;
    /**
     * The player's load gate: cleared while a video loads, set again once it plays.
     */
    public static boolean isAllowAction = true;
    public static boolean playbackEnabled = true;
    public static String processName;


    public Tracker analyticsTracker;
    private AppComponent2 appComponent;
    /**
     * Volatile so that the double-checked lock in getPlaybackDatabase publishes a fully built
     * session to other threads.
     */
    private volatile DaoSession playbackDatabase;
    /**
     * Target that handleUncaughtException forwards to; when null, nothing is forwarded.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    @Override
    public Object getSystemService(String name) {
        // Two extra names are answered before the platform lookup. The APP_COMPONENT key returns
        // the component, which stays null until onCreate builds it, and "DAO_SESSION" opens the
        // database on first request.
        return TextUtils.equals(name, InjectorRegistry.APP_COMPONENT)
                ? appComponent
                : TextUtils.equals(name, "DAO_SESSION")
                ? getPlaybackDatabase()
                : super.getSystemService(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BootstrapInitializer.init(this);
        {
            DefaultConfig config = new DefaultConfig();
            ConfigInstaller.install(this, config);
            PreferenceHelper.init(this);
            // Falls back to the app's own package name when no skin pack is stored;
            // PreferenceHelper.init must come first.
            final String skinPackName = PreferenceHelper.getString("skin_pack_name", getPackageName());
            SkinManager.getInstance().load(this, skinPackName);
        }
        {
            // Both switches are set off on every start, after the config install and before the
            // component is built.
            RuntimeSwitches.primaryEnabled = false;
            RuntimeSwitches.secondaryEnabled = false;
        }
        // Built after config, preferences and skin are in place; until here, getSystemService
        // returns null for the component key.
        appComponent = createAppComponent();
        appComponent.inject(this);
        //获取当前进程名字
        processName = getPackageName();
        {
            // processName keeps the package name when no running process matches this pid; the
            // loop stops at the first match.
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
        }
        // appContext must be set before isMainProcess runs, because that method reads a string
        // through getAppContext.
        appContext = this;
        if (isMainProcess()) {
            // From here on getAppContext returns this themed wrapper, including on the next line.
            appContext = new ContextThemeWrapper(this, R.style.InitAppTheme);// 添加Theme属性
            // WebView requires the suffix before any WebView is created in the process, so it is
            // set during onCreate; below API 28 nothing happens.
            setWebViewDataDirectorySuffix(getApplicationContext(), getAppContext().getString(R.string.service_process_name));
        } else {
            // Only processes taking this branch report the launch event.
            this.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        {
            // Each key maps to a class so that other code can look it up by name; "personal" is
            // also used below as a registerList key.
            FragmentFactory.registerClass("personal", PersonalFragment.class);
            FragmentFactory.registerClass("login_impl", LoginImpl.class);
            FragmentFactory.registerClass("setting", SettingsPreferenceFragment.class);
            FragmentFactory.registerClass("popup_action", SongActionHandler.class);
            FragmentFactory.registerClass("player_services", PlaybackService.class);
            FragmentFactory.registerClass("webview_playback", WebViewPlayback.class);
            FragmentFactory.registerClass("auto_search_fragment", AutoSearchFragment.class);
            FragmentFactory.registerClass("explore_tabs_fragment", ExploreTabsFragment.class);

        }
        {
            List<PopupItem> items;
            {
                // A fresh list is created for each key, so the three registered lists stay
                // separate objects.
                items = new LinkedList<>();
                //// 下载
                items.add(new PopupItem(R.string.download, R.mipmap.ic_download));
                {
                    //// 添加到播放列表
                    items.add(new PopupItem(R.string.add_to_playlist, R.mipmap.ic_add_to_playlist));
                    //// 收藏到云
                    items.add(new PopupItem(R.string.favorites_button, R.mipmap.ic_favorite));
                }
                FragmentFactory.registerList("playlist", items);
            }

            {
                items = new LinkedList<>();
                {
                    items.add(new PopupItem(R.string.download, R.mipmap.ic_download));
                    items.add(new PopupItem(R.string.remove_playlist, R.mipmap.ic_delete_playlist));
                    items.add(new PopupItem(R.string.rename_playlist, R.mipmap.ic_rename_playlist));
                }
                FragmentFactory.registerList("local_playlist", items);
            }

            {
                items = new LinkedList<>();
                //// 添加到播放列表
                items.add(new PopupItem(R.string.add_to_playlist, R.mipmap.ic_add_to_playlist));

                items.add(new PopupItem(R.string.add_like_song, R.mipmap.ic_favorite));

                items.add(new PopupItem(R.string.share, R.mipmap.ic_share));
                FragmentFactory.registerList("personal", items);
            }
        }
        {
            TabPagerAdapter.TabInfo[] TAB_DATA;
            {
                // The three arrays are parallel, with index i of each describing the same tab:
                // GenresFragment gets ic_category_24 and the tag "GenresView".
                TAB_DATA = new TabPagerAdapter.TabInfo[]{
                        new TabPagerAdapter.TabInfo(this.getString(R.string.tab_January_2017_7_3__15_57), GenresFragment.class, null),
                        new TabPagerAdapter.TabInfo(this.getString(R.string.tab_top_chart), TopChartFragment.class, null),
                        new TabPagerAdapter.TabInfo(this.getString(R.string.tab_title_code_exploreFragment_1628), PersonalFragment.class, null),
                };
            }
            final int[] TABS_ICON;
            {
                TABS_ICON = new int[]{
                        R.drawable.ic_category_24,
                        R.drawable.ic_recommend_large,
                        R.drawable.ic_local_music,
                };
            }

            final String[] TABS_TAGS;
            {
                TABS_TAGS = new String[]{
                        "GenresView",
                        "TopChart",
                        "Personal"
                };
            }
            List<TabConfig> list = new ArrayList<>();
            // The loop length comes from TAB_DATA, so TABS_ICON and TABS_TAGS need at least as
            // many entries or indexing throws.
            for (int i = 0; i < TAB_DATA.length; i++)
                list.add(new TabConfig(TAB_DATA[i], TABS_ICON[i], TABS_TAGS[i]));
            FragmentFactory.registerList("tab_key", list);
        }
        {
            List<IntPair> list;
            {
                // Twelve entries, each pairing an icon resource with a string resource and
                // registered in this order; two of them carry -1 in place of an icon id.
                list = new ArrayList<>();
                list.add(new IntPair(R.mipmap.ic_drawer_local_music, R.string.sleep_timer));
                list.add(new IntPair(R.mipmap.ic_drawer_recommend, R.string.share));
                list.add(new IntPair(R.mipmap.ic_drawer_header, R.string.drawer_rate));
                list.add(new IntPair(R.mipmap.ic_add_to_playlist, R.string.drawer_import_playlist));
                list.add(new IntPair(-1, R.string.navigation_header_online_music_text));
                list.add(new IntPair(R.mipmap.ic_drawer_recommendations, R.string.skin_cutey_kitty));
                list.add(new IntPair(R.mipmap.ic_drawer_top_chart, R.string.skin_doracmon));
                list.add(new IntPair(R.mipmap.ic_drawer_new_music, R.string.skin_phone_x));
                list.add(new IntPair(R.mipmap.ic_drawer_online_music, R.string.drawer_my_skin));
                list.add(new IntPair(-1, R.string.navigation_header_folder_music_text));
                list.add(new IntPair(R.mipmap.ic_drawer_folder, R.string.feedback));
                list.add(new IntPair(R.mipmap.ic_drawer_leaf_music, R.string.drawer_more));

            }
            FragmentFactory.registerList("drawer_item", list);
        }
        {
            // Runs last, after every registration above.
            PostInitTasks.run();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleUncaughtException(thread, ex);
    }

    /**
     * Forwarding happens on a newly started thread, not the one that threw. The stack trace is
     * printed and the default handler called only when one is held.
     */
    private void handleUncaughtException(final Thread thread, final Throwable ex) {
        final Thread thread1 = new Thread() {
            @Override
            public void run() {
                if (defaultExceptionHandler != null) {
                    Log.d("stream", "------handleException---- :" + defaultExceptionHandler);
                    ex.printStackTrace();
                    defaultExceptionHandler.uncaughtException(thread, ex);
                }
            }
        };
        thread1.start();
    }

    protected AppComponent2 createAppComponent() {
        // Overridable; builds the component from a context module and an app module, both wrapping
        // this application.
        return AppComponentImpl.builder().contextModule(new ContextModule(this))
                .appModule(new AppModule(this))
                .build();

    }

    public void setWebViewDataDirectorySuffix(Context context, String suffix) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(suffix);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isMainProcess() {
        // True when the process name ends with service_process_name; calling it before onCreate
        // sets processName and appContext dereferences null.
        return processName.endsWith(getAppContext().getString(R.string.service_process_name));
    }

    // 将天数向下归入分档；超出最后一档时按180天取整，最多1080
    public static long roundDownToBucket(long mLaunchedDays) {
        // Returns the largest bucket not above the input. For 10 days the loop stops at 14 and
        // returns 7; for 45 it stops at 60 and returns 28; anything below 1, negatives included,
        // returns 0.
        for (int i = 1; i < dayBuckets.length; i++) {
            if (mLaunchedDays < dayBuckets[i]) {
                return dayBuckets[i - 1];
            }
        }

        // Reached from 180 days up, rounding down to a multiple of 180: 400 gives 180 × 2 = 360,
        // and 2000 gives 1980, which is then capped at 1080.
        return Math.min(180 * (mLaunchedDays / 180), 1080);
    }

    /**
     * Must stay ascending, because the loop returns at the first bucket greater than the input.
     */
    private static final long[] dayBuckets =
            new long[]{0, 1, 2, 3, 4, 5, 6, 7, 14, 21, 28, 60, 90, 120, 150, 180};

    public DaoSession getPlaybackDatabase() {
        // The unlocked test skips locking once the session exists; the locked test keeps two
        // threads from both opening it.
        if (null == playbackDatabase) {
            synchronized (this) {
                if (null == playbackDatabase) {
                    // On first use, opens or creates "playback-db" and gets a writable database on
                    // the calling thread.
                    DaoMaster.DevOpenHelper playbackOpenHelper = new DaoMaster.DevOpenHelper(this, "playback-db", null);
                    playbackDatabase = new DaoMaster(playbackOpenHelper.getWritableDatabase()).newSession();
                }
            }
        }
        return playbackDatabase;
    }

    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        // Per-process flag; activity callbacks arrive on the main thread, so it needs no locking.
        private boolean firstActivity = true;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Report the launch event only once, when the first activity is created.
            if (firstActivity) {
                // Cleared before sending, so the event is attempted at most once per process even
                // if sending throws.
                firstActivity = false;
                // Track the bucketed number of days since install.
                analyticsTracker.send(new AnalyticsEvent.Builder()
                        .setCategory("launch")
                        .setAction("launch")
                        .setCustomDimension(3, String.valueOf(getDaysSinceInstall()))
                        .build());
            }
        }

        // These empty callbacks only satisfy the interface.
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
    private long getDaysSinceInstall() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            long installTime = packageInfo.firstInstallTime;
            long now = System.currentTimeMillis();
            // 86,400,000 ms per day fits in an int; division truncates, so 47 hours counts as 1
            // day.
            long daysSinceInstall = (now - installTime) / (1000 * 60 * 60 * 24);
            // A clock set before the install time gives a negative count, reported as -2;
            // otherwise the count is bucketed.
            return daysSinceInstall < 0 ? -2 : roundDownToBucket(daysSinceInstall);
        } catch (Throwable e) {
            // Any failure, such as the package lookup throwing, is reported as -1.
            return -1;
        }
    }
}
