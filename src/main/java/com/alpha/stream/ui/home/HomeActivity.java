/*
 * Hosts the home screen: one fragment container whose content is swapped according to the action
 * string of Intents sent to handleIntent, which also turns play actions into playback-service
 * starts and "more" clicks into popup menus. Each play request first passes handlePlayAction; when
 * overlay drawing is not allowed, that method saves the request as JSON in preferences and shows a
 * permission dialog, and onActivityResult with code 1111 rebuilds and replays it. Search and exit
 * ads take their type and ID from manifest meta-data, overridden by remote config, and are set up
 * in onCreate. Lifecycle callbacks write static state strings and track analytics and entry
 * sources, and onBackPressed chains rate prompts, a drawer guide and an exit ad before finishing.
 */
package com.alpha.stream.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.ILocalPlaylist;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.genres.IGenres;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.ads.exit.ExitAdActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.home.explore.genres.popular.PopularView;
import com.alpha.stream.ui.home.search.AutoSearchFragment;
import com.alpha.stream.ui.home.search.SearchResultFragment;
import com.alpha.stream.ui.home.search.SearchSuggestionFragment;
import com.alpha.stream.ui.home.setting.SettingsFragment;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ActionCallback;
import unnamed.ActionResult;
import unnamed.ActivityNavigator;
import unnamed.AdManager;
import unnamed.ExitAdManager;
import unnamed.AdsConfigProvider;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsTracker;
import unnamed.AppComponent;
import unnamed.AppUtils;
import unnamed.BackHandler;
import unnamed.ErrorLogger;
import unnamed.EventTracker;
import unnamed.ExitAdsCounter;
import unnamed.ExplorePlaylistSource;
import unnamed.FragmentFactory;
import com.google.android.gms.analytics.HitBuilders;
import unnamed.HomeState;
import unnamed.InjectorRegistry;
import unnamed.LinkIntentHandler;
import unnamed.IntentViewHandler;
import unnamed.ItemActionListener;
import unnamed.JsonParser;
import unnamed.NoLikeItems;
import unnamed.MediaUris;
import unnamed.NetworkReporter;
import unnamed.NetworkUtils;
import unnamed.OverlayPermission;
import unnamed.PermissionDialogFragment;
import unnamed.PermissionReporter;
import unnamed.PlaybackErrorReporter;
import unnamed.PlaybackReporter;
import unnamed.PlaybackServiceLauncher;
import unnamed.PlayerController;
import unnamed.PlaylistLikeItems;
import unnamed.PlayTracker;
import unnamed.PopupItem;
import unnamed.PopupListWindow;
import unnamed.PreferenceHelper;
import unnamed.RateDialogFragment;
import unnamed.RemoteConfigManager;
import unnamed.RemoteConfigProvider;
import unnamed.ResourceText;
import unnamed.ResultCallbackRegistry;
import unnamed.ServiceChecker;
import unnamed.SessionTracker;
import unnamed.SignInCallback;
import unnamed.SignOutHelper;
import unnamed.SkinManager;
import unnamed.SongActions;
import unnamed.SongActionsImpl;
import unnamed.SongLikeItems;
import unnamed.StreamApplication;
import unnamed.TopChartFragment;
import unnamed.Tracker;
import unnamed.WifiDialogFragment;
import unnamed.YoutubeDialogFragment;
import unnamed.YoutubeLinkIntentHandler;

public class HomeActivity extends StreamApplication implements ResultCallbackRegistry, IntentViewHandler {
    /**
     * Static, so a value set before this activity is created survives into its onCreate, which
     * posts message 1000 after 500 ms to show it once and null it. onDestroy also nulls it, so a
     * later instance never shows an ad left over from an earlier one.
     */
    public static AdManager pendingAd;
    /**
     * Set by onCreate to "restore" when the fragment container already holds a fragment, which
     * means the fragment manager brought back saved state, and to "create" otherwise.
     */
    public static String launchState = "normal";
    /**
     * Each lifecycle callback in this class writes its own name here (create, start, resume,
     * pause, stop, destroy), so other code can read the latest stage without holding the activity.
     */
    public static String lifecycleState = "normal";
    private static String logTag = "HomeActivity";
    /**
     * Requested with request code 100 in onCreate, but only on API level 23 or later.
     */
    public static String[] storagePermissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
    private GoogleSignInResult signInResult;
    /**
     * Built in onCreate from the application context and handed to the song and playlist popups,
     * which use it for their item actions.
     */
    private SongActions bottomMenu;
    private RemoteConfigProvider remoteConfig;
    @BindView(R.id.main_content)
    ViewGroup mainContent;
    private AdsConfigProvider adsHelper;
    /**
     * Intent last seen by processEnterSource or onNewIntent; onResume compares it with getIntent()
     * to tell a first entry, a new Intent and a plain return apart.
     */
    private Intent lastIntent;
    private Tracker tracker;
    private SignInCallback loginHandler;
    private LinkIntentHandler intentHandler;
    private ItemActionListener actionHandler;
    private Handler messageHandler;
    /**
     * Set to true by every showFragment call and cleared by resetAdPending, which also shows the
     * search ad when its type is 0.
     */
    private boolean adPending;

    /**
     * One list shared with the reflectively created popup action handler, the login handler and
     * SignOutHelper, so a callback added through addCallback reaches all of them and also receives
     * the login success result in onActivityResult.
     */
    private List<ResultCallback> listeners = new ArrayList<ResultCallback>();
    private EventTracker eventTracker = Analytics.getInstance();


    /**
     * Stays null when rewarded ads are not allowed or no ad ID resolves; every use checks for
     * null.
     */
    private AdManager searchAd = null;
    /**
     * Time of the last searchAd.load() in milliseconds. Starting at 0 makes the first
     * showSearchAdIfDue call load at once.
     */
    private long lastAdShownAt = 0L;
    boolean isShown = false;
    /**
     * Kept across calls so repeated permission requests reuse one fragment, and the isAdded check
     * stops it from being added twice.
     */
    private PermissionDialogFragment permissionDialog = null;

    /**
     * The order of steps matters: remoteConfig must exist before loadSearchAds and the exit ad
     * check read it, and intentHandler is created just before it handles the launch Intent.
     * Fragment instances come from FragmentFactory by key, and any reflection failure is only
     * printed or swallowed, leaving the related field null.
     */
    @Override
    protected void onCreate(final Bundle nugget) {
        super.onCreate(nugget);
        App.debugEnabled = true;
        this.setContentView(R.layout.home_activity);
        this.getWindow().findViewById(16908290).setTag(R.id.skint_tag, "skin:window_bg:background");
        SkinManager.getInstance().register(this);
        ButterKnife.bind(this);
        // A fragment already in the container at this point was restored by the framework. The
        // replace below still swaps in a new explore fragment in both cases.
        if (this.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            Log.d("stream", "restore after killed:" + nugget);
            HomeActivity.launchState = "restore";
        }
        else {
            HomeActivity.launchState = "create";
        }
        HomeActivity.lifecycleState = "create";
        try {
            // The explore tabs fragment is pushed onto the back stack, so onBackPressed finds it
            // as the current fragment once every other fragment has been popped.
            final Fragment fragment = (Fragment)FragmentFactory.findClass("explore_tabs_fragment").newInstance();
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        // The action is checked for null first, because handleIntent switches on it and a switch
        // on a null String throws NullPointerException.
        if (this.getIntent() != null && this.getIntent().getAction() != null) {
            this.handleIntent(this.getIntent(), null, null);
        }
        this.bottomMenu = (SongActions)new SongActionsImpl(this.getApplicationContext());
        this.logPermissionCheck();
        this.init();
        (this.remoteConfig = new RemoteConfigManager()).fetchRemoteConfig(this);
        this.adsHelper = new AnalyticsTracker(this.getApplicationContext());
        this.intentHandler = new YoutubeLinkIntentHandler(this.getApplicationContext());
        this.intentHandler.handleIntent(this.getIntent());
        this.loadSearchAds();
        try {
            // Needs a constructor taking (Context, IntentViewHandler, List); the shared listeners
            // list is passed in so the handler can report results to registered callbacks. If
            // reflection fails, actionHandler stays null and the popup click listeners skip the
            // action.
            this.actionHandler = (ItemActionListener)FragmentFactory.findClass("popup_action").getConstructor(Context.class, IntentViewHandler.class, List.class).newInstance(this.getApplicationContext(), this, this.listeners);
        }
        catch (Exception ex) {}
        if (Build.VERSION.SDK_INT >= 23 && HomeActivity.storagePermissions != null) {
            this.requestPermissions(HomeActivity.storagePermissions, 100);
        }
        // Stores the first-launch time only once (-1 means absent). onBackPressed uses it as the
        // start of the weekly rate prompt, so the first weekly prompt is due 7 days after first
        // launch.
        if (PreferenceHelper.getLong("_7DAY_", -1L) == -1L) {
            final Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            PreferenceHelper.putLong("_7DAY_", instance.getTimeInMillis());
        }
        // Counts launches up to the sentinel 200. showRateDialogIfNeeded writes 200 once it has
        // shown the dialog, which stops both the counting and that prompt.
        final int rateCount = PreferenceHelper.getInt("RATE_INT", 0);
        if (rateCount != 200) {
            PreferenceHelper.putInt("RATE_INT", rateCount + 1);
        }
        // Main-looper handler with two messages: 1000 shows and clears the static pendingAd, and
        // 1001 reports device info only when AppUtils.isOneDayPassed holds. onDestroy removes both
        // and nulls this field.
        this.messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message message) {
                super.handleMessage(message);
                if (message.what == 1000) {
                    if (HomeActivity.pendingAd != null) {
                        HomeActivity.pendingAd.show();
                        HomeActivity.pendingAd = null;
                    }
                }
                else if (message.what == 1001 && AppUtils.isOneDayPassed(HomeActivity.this.getApplicationContext())) {
                    PlayerController.report(AppUtils.getDeviceInfo());
                }
            }
        };
        if (HomeActivity.pendingAd != null) {
            this.messageHandler.sendEmptyMessageDelayed(1000, 500L);
        }
        // The config must be a decimal integer string of seconds, because Integer.valueOf throws
        // on anything else. For example, "3600" gives 3,600,000 ms, so exit ads load at most once
        // an hour across launches.
        final String config = this.remoteConfig.getConfig("exit_ads_show_time");
        final int intValue = Integer.valueOf(config);
        if (System.currentTimeMillis() - PreferenceHelper.getLong("exit_native_ads_show_time", 0L) >= intValue * 1000) {
            // The timestamp is written before the load starts, so a failed load still counts as an
            // attempt for the interval.
            PreferenceHelper.putLong("exit_native_ads_show_time", System.currentTimeMillis());
            this.loadExitAds();
        }
        // The dialog reappears on every launch until agree is tapped, since only the agree path
        // stores the flag.
        if (!PreferenceHelper.getBoolean("agree_privacy_policy", false)) {
            this.showPrivacyDialog();
        }
    }

    /**
     * Builds a non-cancelable dialog whose buttons both start with the listener that stores
     * agreement. After show(), the negative button's own click listener is replaced, so only agree
     * stores the flag and closes the dialog.
     */
    private void showPrivacyDialog() {
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int n) {
                PreferenceHelper.putBoolean("agree_privacy_policy", true);
            }
        };
        final AlertDialog a = new AlertDialog.Builder(this).setTitle(R.string.dialog_privacy_title).setMessage(R.string.dialog_privacy_content).setPositiveButton(R.string.agree, onClickListener).setNegativeButton(R.string.disagree, onClickListener).setCancelable(false).create();
        // show() must come first, because AlertDialog buttons only exist after the dialog is
        // shown; getButton would return null before then.
        a.show();
        // The negative button opens the privacy policy page
        a.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            // Setting the button's own listener takes the place of the dialog's dismissing click
            // handling, so a tap on disagree opens the policy URL in a VIEW activity and leaves
            // the dialog open.
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent();
                intent.setData(Uri.parse(HomeActivity.this.getString(R.string.privacy_url)));
                intent.setAction("android.intent.action.VIEW");
                HomeActivity.this.startActivity(intent);
            }
        });
    }

    public boolean isAdPending() {
        return this.adPending;
    }

    /**
     * Does nothing while searchAd is null, and then adPending also stays true. Otherwise it clears
     * the flag, and only an ad of type 0 is shown directly from here.
     */
    public void resetAdPending() {
        if (this.searchAd != null) {
            this.adPending = false;
            if (this.searchAd.getAdType() == 0) {
                this.searchAd.show();
            }
        }
    }

    private void init() {
    }

    /**
     * Returns true when it schedules the rate dialog, which makes onBackPressed stop there. It
     * requires at least 2 counted launches, a counter that has not reached the sentinel 200, and a
     * PLAYBACK_DURATION above 1800. For example, RATE_INT 3 with duration 2000 shows the dialog on
     * the explore tabs, while RATE_INT 1 does not.
     */
    private boolean showRateDialogIfNeeded() {
        final int rateCount = PreferenceHelper.getInt("RATE_INT", 0);
        if (rateCount >= 2 && rateCount != 200 && PreferenceHelper.getInt("PLAYBACK_DURATION", 0) > 1800) {
            final Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // A null container also counts, so the prompt can appear before any fragment is
            // attached.
            if (fragmentById == null || fragmentById instanceof ExploreTabsFragment) {
                // The 100 ms post runs the transaction outside the current back-press handling.
                // commitAllowingStateLoss keeps a late run from throwing after state has been
                // saved.
                this.mainContent.postDelayed((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        final RateDialogFragment rateDialogFragment = new RateDialogFragment();
                        final FragmentTransaction beginTransaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
                        beginTransaction.add(rateDialogFragment, HomeActivity.this.getResources().getString(R.string.showRate));
                        beginTransaction.commitAllowingStateLoss();
                        // Writing the sentinel here keeps this prompt from ever firing again and
                        // stops onCreate from incrementing the counter.
                        PreferenceHelper.putInt("RATE_INT", 200);
                    }
                }, 100L);
                return true;
            }
        }
        return false;
    }

    /**
     * Cleans up in reverse order of setup: search ad, skin registration, the reflective action
     * handler, pending handler messages with the static pendingAd, then the shared exit ad
     * manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HomeActivity.lifecycleState = "destroy";
        this.destroySearchAds();
        SkinManager.getInstance().unregister(this);
        if (this.actionHandler != null) {
            this.actionHandler.release();
            this.actionHandler = null;
        }
        // Removing messages 1000 and 1001 stops them from running against a destroyed activity.
        // Nulling the static pendingAd keeps it from being shown by a later instance.
        if (this.messageHandler != null) {
            this.messageHandler.removeMessages(1000);
            this.messageHandler.removeMessages(1001);
            this.messageHandler = null;
            HomeActivity.pendingAd = null;
        }
        ExitAdManager.getInstance().destroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        HomeActivity.lifecycleState = "start";
    }

    @Override
    protected void onStop() {
        super.onStop();
        HomeActivity.lifecycleState = "stop";
        HomeState.setState(2);
    }

    /**
     * Routes an action to playback, navigation, popups, sharing or dialogs and returns true when
     * the action is known; unknown actions return false. The action must be non-null, since the
     * switch throws on null. o is the clicked item and view is the popup anchor. Several cases
     * rewrite the Intent's action and extras in place before handing it to the playback service.
     */
    @Override
    public boolean handleIntent(final Intent intent, final View view, final Object o) {
        // A play action stops here only when overlay permission is missing and the request was
        // saved for replay. Otherwise playback continues below.
        if (this.handlePlayAction(intent, o)) {
            return true;
        }
        final String action = intent.getAction();
        SongParcelable parcelable;
        // A Song is copied into a SongParcelable so it can travel as the "song" extra; any other
        // object leaves parcelable null, and the play branches then do nothing.
        if (o != null && o instanceof Song) {
            parcelable = new SongParcelable();
            parcelable.copyFrom((Song)o);
        }
        else {
            parcelable = null;
        }
        switch (action) {
            case "action_restore_play_song": {
                this.warnMobileData();
                // warnMobileData only shows toasts, while showWifiOnlyDialog blocks playback when
                // wifi-only streaming is on and wifi is off. In every case the action counts as
                // handled.
                if (parcelable != null && !this.showWifiOnlyDialog()) {
                    final String stringExtra = intent.getStringExtra("type");
                    if (TextUtils.equals(stringExtra, "video")) {
                        if (o instanceof LatelySong) {
                            parcelable.setCurrent(((LatelySong)o).getCurrent());
                        }
                        intent.setAction("play_song");
                        // A LatelySong also carries its saved position into the parcelable, so a
                        // restored video can continue from there.
                        intent.putExtra("media_id", MediaUris.videoUri(((Song)o).getYoutubeId()));
                        intent.putExtra("song", (Parcelable)parcelable);
                        PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                    }
                    else if (TextUtils.equals(stringExtra, "genres_list")) {
                        intent.setAction("play_list");
                        final Bundle extras = intent.getExtras();
                        final String string = extras.getString("playlist_id");
                        final String playlistTitle = extras.getString("Extra");
                        if (!TextUtils.isEmpty(playlistTitle)) {
                            intent.putExtra("playlist_title", playlistTitle);
                        }
                        // The genres list URI combines the clicked song's ID with the playlist_id
                        // extra. A non-empty "Extra" string is passed on as playlist_title.
                        intent.putExtra("media_id", MediaUris.genresListUri(((Song)o).getYoutubeId(), string));
                        intent.putExtra("PLAY_LIST_ID", string);
                        PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                    }
                    else if (TextUtils.equals(stringExtra, "local_list")) {
                        intent.setAction("play_list");
                        // playlist_id must be a decimal string here, because Long.valueOf throws
                        // on anything else, including null.
                        final long longValue = Long.valueOf(intent.getExtras().getString("playlist_id"));
                        intent.putExtra("media_id", MediaUris.localListUri(((Song)o).getYoutubeId(), longValue));
                        PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                    }
                }
                return true;
            }
            case "song_clicked": {
                this.warnMobileData();
                if (parcelable != null && !this.showWifiOnlyDialog()) {
                    intent.setAction("play_song");
                    // Songs clicked in search results get a URI that also carries the query, so
                    // the service can build its queue from that search; all other views use the
                    // plain video URI.
                    if (TextUtils.equals(intent.getStringExtra("viewName"), "SearchResult")) {
                        final String stringExtra2 = intent.getStringExtra("search_query");
                        intent.putExtra("media_id", MediaUris.searchVideoUri(((Song)o).getYoutubeId(), stringExtra2));
                    }
                    else {
                        intent.putExtra("media_id", MediaUris.videoUri(((Song)o).getYoutubeId()));
                    }
                    intent.putExtra("song", (Parcelable)parcelable);
                    PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                }
                return true;
            }
            case "genres_search_click": {
                final Fragment fragment = new PopularView();
                final Bundle extras2 = intent.getExtras();
                // Without extras no fragment is shown, but the action still counts as handled.
                if (extras2 != null) {
                    extras2.putInt("search_type", ExplorePlaylistSource.MODE_TRACKS);
                    fragment.setArguments(extras2);
                    this.showFragment(fragment);
                }
                return true;
            }
            case "action_search_history_click": {
                final Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // An auto-search fragment that is already showing is not stacked again, and an
                // empty container also skips it. The same rule applies to goto_search below.
                if (fragmentById != null && !(fragmentById instanceof AutoSearchFragment)) {
                    try {
                        final Fragment fragment2 = (Fragment)FragmentFactory.findClass("auto_search_fragment").newInstance();
                        fragment2.setArguments(intent.getExtras());
                        this.showFragment(fragment2);
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return true;
            }
            case "goto_search": {
                final Fragment fragmentById2 = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if (fragmentById2 != null && !(fragmentById2 instanceof AutoSearchFragment)) {
                    try {
                        final Fragment fragment3 = (Fragment)FragmentFactory.findClass("auto_search_fragment").newInstance();
                        this.showFragment(fragment3);
                    }
                    catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                return true;
            }
            case "android.intent.action.SEARCH": {
                final Fragment searchResult = new SearchResultFragment();
                final Bundle searchArgs = new Bundle();
                searchArgs.putString("query", intent.getStringExtra("query"));
                searchResult.setArguments(searchArgs);
                this.showFragment(searchResult);
                return true;
            }
            case "action.show_search_suggetion": {
                this.showFragment(new SearchSuggestionFragment());
                return true;
            }
            case "action_top_chart_click": {
                final Fragment fragment4 = new TopChartFragment();
                final Bundle bundle = new Bundle();
                bundle.putString("PLAY_LIST_NAME", "Top Charts");
                // playback_source is passed on only when present, so the fragment can tell where
                // playback came from. playlist_clicked, popular_playlist_clicked and genres_click
                // pass it the same way.
                if (intent.hasExtra("playback_source")) {
                    bundle.putString("playback_source", intent.getStringExtra("playback_source"));
                }
                fragment4.setArguments(bundle);
                this.showFragment(fragment4);
                return true;
            }
            case "goto_settings": {
                final Fragment fragment5 = new SettingsFragment();
                this.showFragment(fragment5);
                return true;
            }
            case "action_song_more_clicked": {
                if (o != null && o instanceof Song) {
                    // The shared "personal" item list is copied into a new LinkedList, so the
                    // items added below never change the collection returned by FragmentFactory.
                    final List list = new LinkedList((Collection)FragmentFactory.findValue("personal"));
                    if (o instanceof LocalHistorySong) {
                        // The delete item is inserted before the last two items. For example, with
                        // 5 items it goes to index 3. The list needs at least 2 items, or add
                        // throws IndexOutOfBoundsException.
                        list.add(list.size() - 2, new PopupItem(R.string.action_delete_list, R.drawable.ic_delete_songlist, Integer.valueOf(R.string.delete_tag)));
                    }
                    else if (o instanceof LocalSong) {
                        list.add(new PopupItem(R.string.action_remove_from_list, R.mipmap.ic_remove_from_list, Integer.valueOf(R.string.action_remove_from_list)));
                    }
                    final PopupListWindow<PopupItem> songPopup = new SongLikeItems(this.getApplicationContext(), list, this.bottomMenu, (Song)o);
                    songPopup.setOnItemClickListener((PopupListWindow.ItemClickListener)new PopupListWindow.ItemClickListener() {
                        @Override
                        public void onItemClick(final View itemView, final Object item, final PopupItem popupItem) {
                            if (HomeActivity.this.actionHandler != null) {
                                // Popup clicks go to the reflective actionHandler together with
                                // the clicked object and the original extras. A null handler
                                // silently ignores the click.
                                HomeActivity.this.actionHandler.onItemAction(itemView, item, popupItem, (Song)o, intent.getExtras());
                            }
                        }
                    });
                    songPopup.show(view);
                }
                return true;
            }
            case "action_list_more_clicked": {
                if (o != null && o instanceof IPlaylist) {
                    final List playlistItems = new LinkedList((Collection)FragmentFactory.findValue("playlist"));
                    // Only lists from the "History Playlists" channel get the extra remove item.
                    if (TextUtils.equals(intent.getStringExtra("channel_name"), "History Playlists")) {
                        playlistItems.add(new PopupItem(R.string.action_history_list_remove, R.drawable.ic_delete_songlist, Integer.valueOf(R.string.delete_tag)));
                    }
                    final PopupListWindow<PopupItem> playlistPopup = new PlaylistLikeItems(this.getApplicationContext(), playlistItems, this.bottomMenu, (YoutubePlaylist)o);
                    playlistPopup.setOnItemClickListener((PopupListWindow.ItemClickListener)new PopupListWindow.ItemClickListener() {
                        @Override
                        public void onItemClick(final View itemView, final Object item, final PopupItem popupItem) {
                            if (HomeActivity.this.actionHandler != null) {
                                HomeActivity.this.actionHandler.onItemAction(itemView, item, popupItem, (IPlaylist)o, intent.getExtras());
                            }
                        }
                    });
                    playlistPopup.show(view);
                }
                return true;
            }
            case "local_playlist_clicked": {
                this.warnMobileData();
                // Requires a LocalSong, which action_list_play_all supplies by building one with
                // the id "media_id_play_all". PLAY_LIST_ID is read with getLong, so it must have
                // been stored as a long.
                if (o instanceof LocalSong && !this.showWifiOnlyDialog()) {
                    intent.setAction("play_list");
                    final long playlistId = intent.getExtras().getLong("PLAY_LIST_ID");
                    intent.putExtra("media_id", MediaUris.localListUri(((Song)o).getYoutubeId(), playlistId));
                    PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                }
                return true;
            }
            case "action_local_list_more_clicked": {
                if (o != null && o instanceof ILocalPlaylist) {
                    // Unlike the other popups, this list is used as returned, without a copy.
                    final List localPlaylistItems = (List)FragmentFactory.findValue("local_playlist");
                    final PopupListWindow<PopupItem> localPlaylistPopup = new NoLikeItems(this.getApplicationContext(), localPlaylistItems);
                    localPlaylistPopup.setOnItemClickListener((PopupListWindow.ItemClickListener)new PopupListWindow.ItemClickListener() {
                        @Override
                        public void onItemClick(final View itemView, final Object item, final PopupItem popupItem) {
                            if (HomeActivity.this.actionHandler != null) {
                                HomeActivity.this.actionHandler.onItemAction(itemView, item, popupItem, (ILocalPlaylist)o, intent.getExtras());
                            }
                        }
                    });
                    localPlaylistPopup.show(view);
                }
                return true;
            }
            case "top_playlist_click": {
                // Unlike the other play paths, this one sets the service component itself and
                // calls startService directly.
                intent.setAction("play_list");
                intent.putExtra("media_id", MediaUris.topListUri("top_click", "top_click"));
                intent.setComponent(PlaybackServiceLauncher.getComponent(this.getApplicationContext()));
                this.startService(intent);
                Toast.makeText(this.getApplicationContext(), R.string.toast_preparing, Toast.LENGTH_SHORT).show();
                return true;
            }
            case "action_song_share_clicked": {
                if (o != null) {
                    this.shareText(ResourceText.getString(this.getApplicationContext(), R.string.share_msg) + ((Song)o).getYoutubeId());
                }
                return true;
            }
            // Reuses the local playlist path: the action is rewritten to local_playlist_clicked
            // and handled again, so the play checks, tracking and permission handling all run
            // through handlePlayAction once more.
            case "action_list_play_all": {
                if (o instanceof ILocalPlaylist) {
                    intent.setAction("local_playlist_clicked");
                    intent.putExtra("PLAY_LIST_ID", ((ILocalPlaylist)o).getPlaylistId());
                    final LocalSong localSong = new LocalSong();
                    localSong.id = "media_id_play_all";
                    this.handleIntent(intent, view, localSong);
                }
                return true;
            }
            // Accepted as handled with no effect.
            case "show_fb_fullads": {
                return true;
            }
            case "action_import_playlist": {
                // A missing network only shows a toast; the sign-in steps below still run.
                if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                    Toast.makeText(this, ResourceText.getString(this, R.string.plesae_turn_on_network), Toast.LENGTH_SHORT).show();
                }
                // The login handler is created once by reflection with (Activity, List) and shares
                // the listeners list; if creation fails it stays null and nothing further happens.
                if (this.loginHandler == null) {
                    try {
                        this.loginHandler = (SignInCallback)FragmentFactory.findClass("login_impl").getConstructor(Activity.class, List.class).newInstance(this, this.listeners);
                    }
                    catch (Exception e4) {
                        e4.printStackTrace();
                    }
                }
                if (this.loginHandler != null) {
                    // A result other than 0 from isGooglePlayServicesAvailable means services are
                    // not usable, so the failure callback runs instead.
                    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getApplicationContext()) != 0) {
                        this.loginHandler.onSignInFailure();
                        return true;
                    }
                    this.loginHandler.onSignInSuccess();
                }
                return true;
            }
            case "Action_sign_out": {
                // A new helper per request gets the shared callbacks, so registered listeners hear
                // about the sign-out.
                final SignOutHelper signOutHelper = new SignOutHelper();
                signOutHelper.setCallbacks(this.listeners);
                signOutHelper.signOut(this.getApplicationContext());
                return true;
            }
            case "action_playlist_share_clicked": {
                if (o != null) {
                    this.shareText(ResourceText.getString(this.getApplicationContext(), R.string.list_share_msg) + ((IPlaylist)o).getPlaylistId());
                }
                return true;
            }
            case "watch_on_youtube": {
                if (o != null && o instanceof Song) {
                    final YoutubeDialogFragment youtubeDialogFragment = new YoutubeDialogFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putString("android.media.metadata.MEDIA_ID", ((Song)o).getYoutubeId());
                    youtubeDialogFragment.setArguments(arguments);
                    final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(youtubeDialogFragment, "showYoutube");
                    beginTransaction.commitAllowingStateLoss();
                }
                return true;
            }
            case "action_show_float_permission_dialog": {
                // Also reached from handlePlayAction when overlay permission is missing.
                if (this.permissionDialog == null) {
                    this.permissionDialog = new PermissionDialogFragment();
                }
                if (!this.permissionDialog.isAdded()) {
                    final FragmentTransaction beginTransaction2 = this.getSupportFragmentManager().beginTransaction();
                    beginTransaction2.add(this.permissionDialog, "Permissions");
                    beginTransaction2.commitAllowingStateLoss();
                }
                return true;
            }
            case "playlist_clicked": {
                if (o != null) {
                    final IPlaylist playlist = (IPlaylist)o;
                    final Fragment fragment6 = new PlayListItemView();
                    final Bundle bundle2 = new Bundle();
                    bundle2.putString("PLAY_LIST_ID", playlist.getPlaylistId());
                    bundle2.putString("PLAY_LIST_NAME", playlist.getTitle());
                    if (intent.hasExtra("playback_source")) {
                        bundle2.putString("playback_source", intent.getStringExtra("playback_source"));
                    }
                    fragment6.setArguments(bundle2);
                    this.showFragment(fragment6);
                    return true;
                }
                // With no object, these three cases break out of the switch and finish the
                // activity below, like action_goto_quit.
                break;
            }
            case "popular_playlist_clicked": {
                if (o != null) {
                    final IPlaylist playlist = (IPlaylist)o;
                    final Fragment fragment7 = new PopularView();
                    final Bundle bundle3 = new Bundle();
                    bundle3.putString("PLAY_LIST_ID", playlist.getPlaylistId());
                    bundle3.putString("PLAY_LIST_NAME", playlist.getTitle());
                    if (intent.hasExtra("playback_source")) {
                        bundle3.putString("playback_source", intent.getStringExtra("playback_source"));
                    }
                    fragment7.setArguments(bundle3);
                    this.showFragment(fragment7);
                    return true;
                }
                break;
            }
            case "genres_click": {
                if (o != null) {
                    final IGenres genres = (IGenres)o;
                    final Fragment fragment8 = new PlaylistsView();
                    final Bundle bundle4 = new Bundle();
                    bundle4.putString("PLAY_LIST_ID", genres.getId());
                    bundle4.putString("PLAY_LIST_NAME", genres.getName());
                    if (intent.hasExtra("playback_source")) {
                        bundle4.putString("playback_source", intent.getStringExtra("playback_source"));
                    }
                    fragment8.setArguments(bundle4);
                    this.showFragment(fragment8);
                    return true;
                }
                break;
            }
            case "genres_playlist_item_click": {
                // Any other object type is ignored but still returns true.
                if (o instanceof Song) {
                    intent.setAction("play_list");
                    final Bundle extras3 = intent.getExtras();
                    final String playlistId = extras3.getString("PLAY_LIST_ID");
                    final String playlistTitle = extras3.getString("Extra");
                    if (!TextUtils.isEmpty(playlistTitle)) {
                        intent.putExtra("playlist_title", playlistTitle);
                    }
                    intent.putExtra("media_id", MediaUris.genresListUri(((Song)o).getYoutubeId(), playlistId));
                    PlaybackServiceLauncher.startService(this.getApplicationContext(), intent);
                    Toast.makeText(this.getApplicationContext(), R.string.toast_preparing, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case "action_goto_quit": {
                break;
            }
            case "action_feedback": {
                final Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.EMAIL", new String[] { this.getResources().getString(R.string.feedback_email) });
                intent2.putExtra("android.intent.extra.SUBJECT", "feedback");
                intent2.putExtra("android.intent.extra.TEXT", AppUtils.getAppVersion(this.getApplicationContext()) + " feedback detail content");
                intent2.setType("message/rfc822");
                ActivityNavigator.startActivityWithToast(this, Intent.createChooser(intent2, "Choose email client to send your feedback !"));
                return true;
            }
            // Unknown actions return false, so callers can tell that the Intent was not handled
            // here.
            default:
                return false;
        }

        // Reached only by a break: action_goto_quit always, and playlist_clicked,
        // popular_playlist_clicked and genres_click when called without an object.
        this.finish();
        return true;
    }

    /**
     * Every navigation replaces the container and pushes a back-stack entry, then refreshes the
     * search ad when due and marks an ad as pending for resetAdPending. commitAllowingStateLoss
     * keeps a call after state saving from throwing.
     */
    private void showFragment(final Fragment fragment) {
        this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commitAllowingStateLoss();
        this.showSearchAdIfDue();
        this.adPending = true;
    }

    /**
     * Any failure while starting the share chooser is caught and shown as an unsupported-share
     * toast, so sharing never crashes the activity.
     */
    private void shareText(final String s) {
        try {
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", ResourceText.getString(this.getApplicationContext(), R.string.share_subject));
            intent.putExtra("android.intent.extra.TEXT", s);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(Intent.createChooser(intent, "Share"));
        }
        catch (Exception ex) {
            Toast.makeText(this.getApplicationContext(), this.getResources().getText(R.string.share_unsuport), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when overlay drawing is not allowed and the request was saved for replay;
     * handleIntent then stops. For the five play actions it always tracks the click and sets
     * had_click_play. Reassigning o below only changes this local copy, so the caller's object is
     * unaffected.
     */
    private boolean handlePlayAction(final Intent intent, Object o) {
        boolean b = false;
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            switch (intent.getAction()) {
                default: {
                    return b;
                }
                case "local_playlist_clicked":
                case "song_clicked":
                case "genres_playlist_item_click":
                case "action_restore_play_song":
                case "top_playlist_click": {
                    // An empty ID is tracked when o is not a Song, for example for
                    // top_playlist_click.
                    String str = "";
                    if (o != null && o instanceof Song) {
                        str = ((Song)o).getYoutubeId();
                    }
                    this.trackPlayback(str);
                    PreferenceHelper.putBoolean("had_click_play", true);
                    if (!OverlayPermission.canDrawOverlays()) {
                        // Remember the requested playback so it can be resumed once the permission is granted
                        final JsonObject jsonNode = new JsonObject();
                        jsonNode.addProperty("action", intent.getAction());
                        jsonNode.addProperty("youtube_id", str);
                        if (o != null && o instanceof Song) {
                            jsonNode.addProperty("title", ((Song)o).getTitle());
                            jsonNode.addProperty("author", ((Song)o).getAuthor());
                            jsonNode.addProperty("thumbnail", ((Song)o).getThumbnail());
                        }
                        // "song_index" and Long extras are stored as numbers. Every other extra is read with
                        // getString, so an extra must be a String to survive the round trip
                        // through preferences.
                        if (intent.getExtras() != null) {
                            for (final String key : intent.getExtras().keySet()) {
                                if (TextUtils.equals(key, "song_index")) {
                                    jsonNode.addProperty(key, Integer.valueOf(intent.getExtras().getInt(key)));
                                }
                                else if (intent.getExtras().get(key) instanceof Long) {
                                    jsonNode.addProperty(key, (Long)intent.getExtras().get(key));
                                }
                                else {
                                    jsonNode.addProperty(key, intent.getExtras().getString(key));
                                }
                            }
                        }
                        // Stored under one key, so each new blocked play request overwrites the
                        // previous one and only the latest is replayed after the permission is
                        // granted.
                        PreferenceHelper.putString("permission_play_info", jsonNode.toString());
                        // A nested call with a fresh Intent shows the permission dialog through
                        // the normal action route.
                        this.handleIntent(new Intent("action_show_float_permission_dialog"), null, null);
                        PlaybackErrorReporter.reportError(this.getApplicationContext(), 1001);
                        b = true;
                        break;
                    }
                    // With permission present, the player bar on the explore tabs is hidden, and
                    // the method returns false so handleIntent goes on to start playback.
                    o = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (o instanceof ExploreTabsFragment) {
                        ((ExploreTabsFragment)o).setPlayerBarVisible(false);
                        break;
                    }
                    break;
                }
            }
        }
        return b;
    }

    /**
     * The tracker is fetched from the app component once and then reused. Every click sends one
     * event, and the daily reports run only while AppUtils.isOneDayPassed holds, adding a
     * no-network report when offline.
     */
    private void trackPlayback(final String s) {
        if (this.tracker == null) {
            this.tracker = ((AppComponent)InjectorRegistry.get(this.getApplicationContext())).getTracker();
        }
        this.tracker.send(new HitBuilders.EventBuilder().setCategory("playback").setAction("clickplay").setLabel("HomeActivity").build());
        final boolean canDrawOverlays = OverlayPermission.canDrawOverlays();
        PlayTracker.track(s, canDrawOverlays);
        if (AppUtils.isOneDayPassed(this.getApplicationContext())) {
            PlaybackReporter.report(s, canDrawOverlays);
            if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                NetworkReporter.reportNoNetwork();
            }
        }
    }

    /**
     * Runs daily analytics first, then checks remote config for updates, then handles the entry
     * source, and finally makes sure the service is running. That last step repeats on every
     * return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isOneDayPassed(this.getApplicationContext())) {
            SessionTracker.report();
            if (OverlayPermission.canDrawOverlays()) {
                Analytics.getInstance().track(new AnalyticsEvent("NewUserPermission_V2"));
            }
            else {
                Analytics.getInstance().track(new AnalyticsEvent("NewUserNoPermission_V2"));
            }
        }
        if (this.remoteConfig != null) {
            this.remoteConfig.checkForUpdate(this);
        }
        HomeActivity.lifecycleState = "resume";
        this.processEnterSource();
        ServiceChecker.ensureServiceRunning(this);
    }

    /**
     * Tracks how the screen was entered, with three cases. On the first resume it records the
     * launch Intent. When onNewIntent stored a different Intent than getIntent() returns, it
     * appends "#HomeActivity#onRestore" to that Intent's source (default "Launcher"), tracks it,
     * and switches back to getIntent(). Otherwise it overwrites the source with
     * "HomeActivity#onRestore".
     */
    private void processEnterSource() {
        final Intent intent = this.getIntent();
        if (this.lastIntent == null) {
            this.lastIntent = intent;
            this.trackEnterSource(this.lastIntent);
        }
        else if (this.lastIntent != intent) {
            if (!this.lastIntent.hasExtra("enter_source")) {
                this.lastIntent.putExtra("enter_source", "Launcher");
            }
            // For example, a source of "Notification" is tracked as
            // "Notification#HomeActivity#onRestore".
            this.lastIntent.putExtra("enter_source", this.lastIntent.getStringExtra("enter_source") + "#HomeActivity#onRestore");
            this.trackEnterSource(this.lastIntent);
            this.lastIntent = intent;
        }
        else {
            this.lastIntent.putExtra("enter_source", "HomeActivity#onRestore");
            this.trackEnterSource(intent);
        }
    }

    /**
     * A missing enter_source extra is reported as "Launcher". Every entry logs a HomeActivity
     * event, plus a NewUserHomeActivity event while AppUtils.isOneDayPassed holds.
     */
    private void trackEnterSource(final Intent intent) {
        if (intent != null) {
            String stringExtra = null;
            if (intent.hasExtra("enter_source")) {
                stringExtra = intent.getStringExtra("enter_source");
            }
            String s = stringExtra;
            if (!intent.hasExtra("enter_source")) {
                s = "Launcher";
            }
            this.eventTracker.track(new AnalyticsEvent("HomeActivity").with("enter_source", s));
            if (AppUtils.isOneDayPassed(this.getApplicationContext())) {
                this.eventTracker.track(new AnalyticsEvent("NewUserHomeActivity").with("enter_source", s));
            }
        }
    }

    /**
     * On the explore tabs, the first rate prompt that applies ends the back press: the one-time
     * prompt (playback above 120), then showRateDialogIfNeeded, then the weekly prompt. Otherwise
     * the current fragment may handle back itself. On the explore tabs the order continues with
     * the exit ad, up to three drawer openings, and finishing; any other fragment is popped by the
     * default behavior.
     */
    @Override
    public void onBackPressed() {
        final Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragmentById instanceof ExploreTabsFragment) {
            if (!PreferenceHelper.getBoolean("RATE_BOOLEAN", false)) {
                boolean b;
                // Fires once ever, because RATE_BOOLEAN is set when it shows, and it is held back
                // while the top chart guide is marked as shown.
                if (PreferenceHelper.getInt("PLAYBACK_DURATION", 0) > 120 && !TopChartFragment.guideShown) {
                    final RateDialogFragment rateDialogFragment = new RateDialogFragment();
                    final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
                    beginTransaction.add(rateDialogFragment, this.getResources().getString(R.string.showRate));
                    beginTransaction.commitAllowingStateLoss();
                    PreferenceHelper.putBoolean("RATE_BOOLEAN", true);
                    b = true;
                }
                else {
                    b = false;
                }
                if (b) {
                    return;
                }
            }
            if (this.showRateDialogIfNeeded()) {
                return;
            }
            final Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            final long lastRatePrompt = PreferenceHelper.getLong("_7DAY_", -1L);
            final long now = instance.getTimeInMillis();
            instance.add(Calendar.DATE, -7);
            final long weekAgo = instance.getTimeInMillis();
            // Fires when at least 7 days have passed since the stored time. For example, stored
            // day 0 and a back press on day 8 give weekAgo = day 1 >= day 0, so the dialog shows
            // and day 8 is stored; the next one is due on day 15.
            if (lastRatePrompt == -1L || weekAgo >= lastRatePrompt) {
                PreferenceHelper.putLong("_7DAY_", now);
                final RateDialogFragment rateDialogFragment2 = new RateDialogFragment();
                final FragmentTransaction beginTransaction2 = this.getSupportFragmentManager().beginTransaction();
                beginTransaction2.add(rateDialogFragment2, this.getResources().getString(R.string.showRate));
                beginTransaction2.commitAllowingStateLoss();
                return;
            }
        }
        // A fragment implementing BackHandler can consume the press by returning true from
        // handleBack.
        if (fragmentById == null || !(fragmentById instanceof BackHandler) || !((BackHandler)fragmentById).handleBack()) {
            if (fragmentById != null && fragmentById instanceof ExploreTabsFragment && fragmentById.isResumed()) {
                ExitAdsCounter.record();
                // Each qualifying press is recorded. The exit ad activity opens only when nothing
                // is playing and an exit ad is loaded, and its result (code 1234) decides whether
                // to finish.
                if (!PreferenceHelper.getBoolean("is_playing", false) && ExitAdManager.getInstance().isAdLoaded()) {
                    this.startActivityForResult(new Intent(this, ExitAdActivity.class), 1234);
                    return;
                }
            }
            if (fragmentById != null && fragmentById instanceof ExploreTabsFragment && fragmentById.isResumed() && !((ExploreTabsFragment)fragmentById).isDrawerOpen()) {
                final int drawerOpenCount = PreferenceHelper.getInt("drawer_open_count", 0);
                // While fewer than 3 openings are recorded, the press opens the drawer instead of
                // exiting. With counts 0, 1 and 2 it opens; at count 3 the press goes on to
                // finish.
                if (drawerOpenCount < 3 && !TopChartFragment.guideShown) {
                    ((ExploreTabsFragment)fragmentById).openDrawer();
                    PreferenceHelper.putInt("drawer_open_count", drawerOpenCount + 1);
                    return;
                }
            }
            if (fragmentById != null && fragmentById instanceof ExploreTabsFragment && fragmentById.isResumed()) {
                // The guide flag is reset before finishing so a later start begins without it.
                TopChartFragment.guideShown = false;
                this.finish();
                return;
            }
            super.onBackPressed();
        }
    }

    /**
     * Returns early when AdManager.canShowRewardedAd is false. A non-empty type other than "admob"
     * selects the second network's ID and type 0; otherwise the admob ID and type 1 are used.
     * Whenever remoteConfig exists, the ID always ends up as the remote value, because the
     * equality check assigns it whenever it differs. An empty ID skips loading.
     */
    private void loadExitAds() {
        int adType = 1;
        if (!AdManager.canShowRewardedAd(this.getApplicationContext())) {
            return;
        }
        String s = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_ADS_CONFIG_DEFAULT");
        if (this.remoteConfig != null) {
            s = this.remoteConfig.getConfig("exit_ads_type");
        }
        String s2;
        if (!TextUtils.isEmpty(s) && !s.equalsIgnoreCase("admob")) {
            s2 = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_FB_ADSID");
            if (this.remoteConfig != null) {
                final String config = this.remoteConfig.getConfig("exit_fb_adsid");
                if (!TextUtils.equals(config, s2)) {
                    s2 = this.remoteConfig.getConfig("exit_fb_adsid");
                }
            }
            adType = 0;
        }
        else {
            s2 = AppUtils.getMetaDataString(this.getApplicationContext(), "EXIT_NATIVE_AM_ADSID");
            if (this.remoteConfig != null) {
                final String config2 = this.remoteConfig.getConfig("exit_admob_adsid");
                if (!TextUtils.equals(config2, s2)) {
                    s2 = this.remoteConfig.getConfig("exit_admob_adsid");
                }
            }
        }
        if (!TextUtils.isEmpty(s2)) {
            // Both subscribers only log the load result or the failure message.
            ExitAdManager.getInstance().loadAd(this, adType, s2).subscribe(new ActionCallback() {
                @Override
                public void call(final Object o) {
                    this.onLoaded((String)o);
                }

                public void onLoaded(final String s) {
                    Log.d(HomeActivity.logTag, "call: exit load " + s);
                }
            }, new ActionCallback() {
                @Override
                public void call(final Object o) {
                    this.onFailed((Throwable)o);
                }

                public void onFailed(final Throwable t) {
                    Log.d(HomeActivity.logTag, "call: exit load " + t.getMessage());
                }
            });
            Log.e("ADS", "load ads:" + adType + " adsid:" + s2);
        }
    }

    /**
     * Code 1111 handles the overlay permission result and replays a saved play request, 1212
     * handles Google sign-in, and 1234 handles the exit ad screen. Other codes only reach the
     * superclass.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1111) {
            if (this.hasStoragePermission()) {
                Toast.makeText(this, this.getResources().getText(R.string.permission_allow), Toast.LENGTH_SHORT).show();
                PreferenceHelper.putBoolean("FIRST_START_APP", false);
                final Map<String, String> a = new AnalyticsEvent("Permissions");
                a.put("requestResult", "allow");
                this.eventTracker.track(a);
                if (AppUtils.isOneDayPassed(this.getApplicationContext())) {
                    PermissionReporter.reportGranted();
                }
                // Replay the playback request saved while the permission was missing
                if (!TextUtils.isEmpty(PreferenceHelper.getString("permission_play_info", ""))) {
                    final Intent intent2 = new Intent();
                    final LocalSong localSong = new LocalSong();
                    final JsonObject jsonNode = JsonParser.fromJson(PreferenceHelper.getString("permission_play_info", ""), JsonObject.class);
                    if (jsonNode != null) {
                        for (final Map.Entry<String, JsonElement> entry : jsonNode.entrySet()) {
                            if (TextUtils.equals(entry.getKey(), "action")) {
                                intent2.setAction(entry.getValue().getAsString());
                            }
                            else if (TextUtils.equals(entry.getKey(), "youtube_id")) {
                                localSong.id = entry.getValue().getAsString();
                            }
                            else if (TextUtils.equals(entry.getKey(), "title")) {
                                if (entry.getValue().isJsonNull()) {
                                    continue;
                                }
                                if (localSong.snippet == null) {
                                    localSong.snippet = new SongForNextPlayer.Snippet();
                                }
                                localSong.snippet.title = entry.getValue().getAsString();
                            }
                            else if (TextUtils.equals(entry.getKey(), "author")) {
                                if (entry.getValue().isJsonNull()) {
                                    continue;
                                }
                                if (localSong.snippet == null) {
                                    localSong.snippet = new SongForNextPlayer.Snippet();
                                }
                                localSong.snippet.channelTitle = entry.getValue().getAsString();
                            }
                            else if (TextUtils.equals(entry.getKey(), "thumbnail")) {
                                if (entry.getValue().isJsonNull()) {
                                    continue;
                                }
                                if (localSong.snippet == null) {
                                    localSong.snippet = new SongForNextPlayer.Snippet();
                                }
                                if (localSong.snippet.thumbnails == null) {
                                    localSong.snippet.thumbnails = new SongForNextPlayer.Thumbnails();
                                }
                                if (localSong.snippet.thumbnails.medium == null) {
                                    localSong.snippet.thumbnails.medium = new SongForNextPlayer.Thumbnail();
                                }
                                localSong.snippet.thumbnails.medium.url = entry.getValue().getAsString();
                            }
                            else if (TextUtils.equals(entry.getKey(), "song_index")) {
                                // Mirrors the int written for song_index in handlePlayAction.
                                // A numeric PLAY_LIST_ID is restored as a long; every other key as a string.
                                intent2.putExtra(entry.getKey(), entry.getValue().getAsInt());
                            }
                            else if (TextUtils.equals(entry.getKey(), "PLAY_LIST_ID") && entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isNumber()) {
                                intent2.putExtra(entry.getKey(), entry.getValue().getAsLong());
                            }
                            else if (entry.getValue().isJsonNull()) {
                                intent2.putExtra(entry.getKey(), "null");
                            }
                            else {
                                intent2.putExtra(entry.getKey(), entry.getValue().getAsString());
                            }
                        }
                        // The replay goes back through handleIntent, so handlePlayAction checks
                        // the permission again before anything plays.
                        this.handleIntent(intent2, null, localSong);
                    }
                }
            }
            else {
                PreferenceHelper.putBoolean("FIRST_START_APP", true);
                final Map<String, String> a2 = new AnalyticsEvent("Permissions");
                a2.put("requestResult", "deny");
                this.eventTracker.track(a2);
                Toast.makeText(this, R.string.permission_cancle, Toast.LENGTH_SHORT).show();
                // Eight seconds after a denial, message 1001 sends the device info report, but
                // only while AppUtils.isOneDayPassed holds.
                this.messageHandler.sendEmptyMessageDelayed(1001, 8000L);
            }
        }
        else if (requestCode == 1212) {
            if (intent == null) {
                ErrorLogger.log("data is null");
            }
            else {
                this.signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                if (this.signInResult != null && this.signInResult.isSuccess()) {
                    final GoogleSignInAccount account = this.signInResult.getSignInAccount();
                    // Account data is stored and the listeners get action_login_success only when
                    // an email is present. The login handler below gets the account whenever the
                    // result succeeded, even if the account is null.
                    if (account != null && account.getEmail() != null) {
                        PreferenceHelper.putString("GOOGLE_ACCOUNT", account.getEmail());
                        PreferenceHelper.putString("USER_NAME", account.getDisplayName());
                        if (account.getPhotoUrl() != null) {
                            PreferenceHelper.putString("USER_PHOTO_URL", account.getPhotoUrl().toString());
                        }
                        for (final ResultCallback resultCallback : this.listeners) {
                            resultCallback.onSuccess(new ActionResult("action_login_success", true, null), null);
                        }
                    }
                    if (this.loginHandler != null) {
                        this.loginHandler.onSignIn(account);
                    }
                }
                else {
                    if (this.signInResult != null) {
                        Log.d(HomeActivity.logTag, "onActivityResult: " + this.signInResult.getStatus().getStatusMessage());
                    }
                    if (this.signInResult != null) {
                        ErrorLogger.log("login error:" + this.signInResult.getStatus().getStatusMessage());
                    }
                    Toast.makeText(this, this.getResources().getString(R.string.toast_login_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (requestCode == 1234) {
            // ExitAdActivity returning RESULT_OK ends this activity; any other result leaves it
            // open.
            if (resultCode == Activity.RESULT_OK) {
                this.finish();
            }
            return;
        }
    }

    /**
     * The check used is OverlayPermission.canDrawOverlays, the same one as in handlePlayAction, so
     * the grant branch in onActivityResult and logPermissionCheck follow the overlay permission
     * state.
     */
    private boolean hasStoragePermission() {
        return OverlayPermission.canDrawOverlays();
    }

    @Override
    protected void onPause() {
        super.onPause();
        HomeActivity.lifecycleState = "pause";
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation 2 sets the stats flag and 1 clears it; any other value leaves it unchanged.
        if (configuration.orientation == 2) {
            App.statsEnabled = true;
        }
        else if (configuration.orientation == 1) {
            App.statsEnabled = false;
        }
    }

    /**
     * Only shows toasts and never blocks playback. The off-wifi notice appears once while
     * App.mobileDataWarningShown stays set. It never appears when wifi-only streaming is on, since
     * showWifiOnlyDialog covers that case.
     */
    private void warnMobileData() {
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            Toast.makeText(this.getApplicationContext(), this.getResources().getText(R.string.plesae_turn_on_network), Toast.LENGTH_LONG).show();
        }
        if (!NetworkUtils.isWifiConnected(this.getApplicationContext()) && !App.mobileDataWarningShown && !PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)) {
            App.mobileDataWarningShown = true;
            Toast.makeText(this, this.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true, and blocks playback for the caller, only when a network is up, wifi is not
     * connected and STREAM_ONLY_WIFI is on. It then adds a WifiDialogFragment with
     * commitAllowingStateLoss.
     */
    private boolean showWifiOnlyDialog() {
        if (NetworkUtils.isNetworkAvailable(this.getApplicationContext()) && !NetworkUtils.isWifiConnected(this.getApplicationContext()) && PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false)) {
            final WifiDialogFragment wifiDialogFragment = new WifiDialogFragment();
            final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
            beginTransaction.add(wifiDialogFragment, "WifiStream");
            beginTransaction.commitAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Logs one Permissions event with checkResult success or fail, based on the overlay check in
     * hasStoragePermission.
     */
    public void logPermissionCheck() {
        if (this.hasStoragePermission()) {
            final Map<String, String> a = new AnalyticsEvent("Permissions");
            a.put("checkResult", "success");
            this.eventTracker.track(a);
        }
        else {
            final Map<String, String> a2 = new AnalyticsEvent("Permissions");
            a2.put("checkResult", "fail");
            this.eventTracker.track(a2);
        }
    }

    @Override
    public void addCallback(final ResultCallback resultCallback) {
        this.listeners.add(resultCallback);
    }

    /**
     * contains is checked first, so removing an unregistered callback does nothing.
     */
    @Override
    public void removeCallback(final ResultCallback resultCallback) {
        if (this.listeners != null && this.listeners.contains(resultCallback)) {
            this.listeners.remove(resultCallback);
        }
    }

    /**
     * The new Intent is handled only when it has an action, because handleIntent switches on it.
     * It is then stored as lastIntent, so the next onResume tracks its entry source, and finally
     * passed to the link handler.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        if (intent.getAction() != null) {
            this.handleIntent(intent, null, null);
        }
        this.lastIntent = intent;
        this.intentHandler.handleIntent(intent);
    }

    /**
     * Resolves the ad type and ID the same way as loadExitAds (type 0 for a non-admob type, 1 for
     * admob), and the remote ID always wins when remoteConfig exists. The ad uses the integer
     * resource ads_refresh_time_search as its refresh time, defaulting to 900000 ms, which is 15
     * minutes. An empty ID leaves searchAd null, so later ad calls do nothing.
     */
    private void loadSearchAds() {
        if (!AdManager.canShowRewardedAd(this.getApplicationContext())) {
            return;
        }
        String s = AppUtils.getMetaDataString(this.getApplicationContext(), "SEARCH_ADS_CONFIG_DEFAULT");
        if (this.remoteConfig != null) {
            s = this.remoteConfig.getConfig("search_ads_type");
        }
        String s2;
        int n;
        if (!TextUtils.isEmpty(s) && !s.equalsIgnoreCase("admob")) {
            s2 = AppUtils.getMetaDataString(this.getApplicationContext(), "SEARCH_INTERSTITIAL_FB_ADSID");
            if (this.remoteConfig != null) {
                final String config = this.remoteConfig.getConfig("search_fb_adsid");
                if (!TextUtils.equals(config, s2)) {
                    s2 = this.remoteConfig.getConfig("search_fb_adsid");
                }
            }
            n = 0;
        }
        else {
            s2 = AppUtils.getMetaDataString(this.getApplicationContext(), "SEARCH_INTERSTITIAL_AM_ADSID");
            if (this.remoteConfig != null) {
                final String config2 = this.remoteConfig.getConfig("search_admob_adsid");
                if (!TextUtils.equals(config2, s2)) {
                    s2 = this.remoteConfig.getConfig("search_admob_adsid");
                }
            }
            n = 1;
        }
        if (!TextUtils.isEmpty(s2)) {
            final int intResource = AppUtils.getIntResource(this.getApplicationContext(), "ads_refresh_time_search", 900000);
            (this.searchAd = new AdManager(this.getApplicationContext(), n, s2, "search_ads", intResource)).setAutoShow(true);
        }
        Log.e("ADS", "load ads:" + n + " adsid:" + s2);
    }

    private void destroySearchAds() {
        if (this.searchAd != null) {
            this.searchAd.releaseAds();
        }
    }

    /**
     * Throttles loads to one per 20 seconds. For example, navigations at t and t+15 s load once,
     * and one at t+25 s loads again. Math.abs also lets a clock set backwards pass the check.
     */
    private void showSearchAdIfDue() {
        if (this.searchAd != null && Math.abs(System.currentTimeMillis() - this.lastAdShownAt) > 20000L) {
            this.searchAd.load();
            this.lastAdShownAt = System.currentTimeMillis();
        }
    }

    /**
     * Records once per attach whether the YouTube app package is installed, using localized
     * installed or uninstalled labels as the event value.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        final AnalyticsEvent analyticsEvent = new AnalyticsEvent("Youtube");
        String s;
        if (AppUtils.isAppInstalled(this.getApplicationContext(), "com.google.android.youtube")) {
            s = this.getResources().getString(R.string.installed);
        }
        else {
            s = this.getResources().getString(R.string.uninstalled);
        }
        analyticsEvent.put("installed", s);
        this.eventTracker.track(analyticsEvent);
    }
}
