/*
 * Shows a splash screen that either forwards straight to the home screen in debug mode or plays an
 * intro animation, prepares the "playback-db" database and then opens home after a delay. onCreate
 * applies an optional skin, creates the remote config and loads an interstitial ad. It then runs
 * SongDatabaseHelper's upgrade path on a plain thread when needsDatabaseUpgrade reports an older
 * stored version; otherwise it runs prepareDatabase on an RxJava io thread and delivers the result
 * on the main thread. Both paths end in proceedToHome, which schedules the shared timerTask; that
 * task moves to the UI thread, starts home, finishes the activity and shows the loaded ad.
 * onDestroy unsubscribes the Rx chain and cancels the timer, so a destroyed splash does not launch
 * home.
 */
package com.alpha.stream.ui.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.data.db.dao.ChannelEntityDao;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.database.StandardDatabase;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActionCallback;
import unnamed.ActivityNavigator;
import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DaoMaster;
import unnamed.NewUserSplashReporter;
import unnamed.RemoteConfigManager;
import unnamed.RemoteConfigProvider;
import unnamed.ServiceChecker;
import unnamed.SkinCallback;
import unnamed.SkinManager;
import unnamed.SongDatabaseHelper;

public class SplashActivity extends BaseActivity {

    private ProgressBar progressBar;
    /**
     * Assigned only by initPlaybackDb, which closes it straight away; proceedToHome closes it
     * again only if it still reports open, then clears the field.
     */
    private SQLiteDatabase database;
    /**
     * Created only in the non-debug branch of onCreate; the task cancels this timer after it
     * launches home, and onDestroy cancels it as well.
     */
    private Timer timer;
    /**
     * A TimerTask can be scheduled only once, so this instance serves a single trip to home.
     */
    private TimerTask timerTask;
    private RemoteConfigProvider remoteConfig;
    /**
     * Holds the database-check subscription so onDestroy can drop its callbacks once the activity
     * is gone.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Stays null unless loadAds finds a non-empty ad id, so every use checks for null first.
     */
    private AdManager adsManager = null;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySkin();

        // The config object exists before loadAds runs, so loadAds always reads its values instead
        // of keeping the manifest metadata defaults.
        remoteConfig = new RemoteConfigManager();
        remoteConfig.fetchRemoteConfig(this);

        if (AppUtils.isOneDayPassed(getApplicationContext())) {
            NewUserSplashReporter.reportSplash();
        }

        loadAds();
        Intent intent = getIntent();
        // Debug branch skips the splash entirely: home opens with the incoming extras and the ad
        // is allowed to show by itself once it loads.
        if (App.debugEnabled) {
            if (adsManager != null) {
                adsManager.setAutoShow(true);
            }
            Bundle extras = null;
            if (intent != null) {
                extras = intent.getExtras();
            }
            ActivityNavigator.startHomeActivity(this, intent.getExtras());
            // The "zoom_home" extra changes only the transition animation, not where the user is
            // sent.
            if (intent != null && intent.hasExtra("zoom_home")) {
                overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
            }
            this.finish();
        } else {
            // requestWindowFeature has to run before setContentView, which is called a few lines
            // below.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            //hide the status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            final View splashLayout = View.inflate(this, R.layout.activity_splash, null);
            logoView = (ImageView) splashLayout.findViewById(R.id.img_logo);
            setContentView(splashLayout);
            TextView btnTerm = (TextView) findViewById(R.id.btn_term);
            btnTerm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(getString(R.string.url_term_condition)));
                    startActivity(i);
                }
            });
            // init animations
            try {
                TextView txtAppname = (TextView) findViewById(R.id.txtLine1);
                TextView txtAds = (TextView) findViewById(R.id.txtAds);
                txtAppname.setText(R.string.app_name);
                txtAds.setText(R.string.splash_ads_subtitile);
                Typeface myTypeface = Typeface.createFromAsset(getResources().getAssets(),
                        "Roboto-Light.ttf");
                txtAppname.setTypeface(myTypeface);
                txtAds.setTypeface(myTypeface);
                LinearLayout txtLayout = (LinearLayout) findViewById(R.id.txt_layout);
                LinearLayout txtAdsLayout = (LinearLayout) findViewById(R.id.txt_ads_layout);
                TextView btnTerms = (TextView) findViewById(R.id.txt_term);
                startAnimations(logoView, txtLayout, txtAdsLayout, btnTerms);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AdController adController = getAdController();
            if (adController != null)
                adController.show();
            // Check database
            final long threadId = Thread.currentThread().getId();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The first run happens on the Timer's background thread and reposts the same
                    // task with runOnUiThread; the second run, now on the UI thread, does the
                    // navigation and view work.
                    boolean callerThreadRunnable = (threadId == Thread.currentThread()
                            .getId());
                    if (!callerThreadRunnable) {
                        runOnUiThread(this);
                    } else {
                        setProgressVisible(false);
                        ActivityNavigator.startHomeActivity(getApplicationContext(), null);
                        finish();
                        if (adsManager != null) {
                            adsManager.show();
                            adsManager.setAutoShow(true);
                        }
                        // Cancelling after the single run ends the Timer's thread.
                        timer.cancel();
                    }
                }
            };

            progressBar = (ProgressBar) findViewById(R.id.loading_bar);
            // true only when a stored version exists and is below the bundled one; the upgrade
            // then runs on a plain thread, and the helper's listener reports progress, success or
            // error back.
            if (needsDatabaseUpgrade()) {
                new Thread() {
                    @Override
                    public void run() {
                        initPlaybackDb();
                    }
                }.start();
            } else {
                setProgressVisible(true);

                // prepareDatabase runs on the io scheduler, and its Boolean result reaches
                // onDatabaseChecked on the main thread.
                subscriptions.add(Observable.fromCallable(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return checkDatabase();
                    }

                    public Boolean checkDatabase() throws Exception {
                        return prepareDatabase();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ActionCallback() {
                            @Override
                            public void call(Object o) {
                                onDatabaseChecked((Boolean) o);
                            }

                            public void onDatabaseChecked(Boolean prepared) {
                                // A false result, which prepareDatabase returns on any exception,
                                // shows the error toast and does not call proceedToHome, so the
                                // user stays on the splash with back disabled.
                                if (prepared == null || !prepared) {
                                    Toast.makeText(SplashActivity.this, R.string.text_error_network, Toast.LENGTH_SHORT).show();
                                } else {
                                    proceedToHome();
                                }
                                setProgressVisible(false);
                            }
                        }, new ActionCallback() {
                            @Override
                            public void call(Object o) {
                                onDatabaseError((Throwable) o);
                            }

                            public void onDatabaseError(Throwable throwable) {
                                // showToast posts to the UI thread, so it can be called from any
                                // thread.
                                showToast(R.string.text_error_network);
                            }
                        }));
            }
        }
    }

    /**
     * Loads the skin package named by the "skin_pack_name" extra; any Throwable is swallowed so
     * startup continues.
     */
    private void applySkin() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("skin_pack_name")) {
                String skinPackPackage = intent.getStringExtra("skin_pack_name");
                SkinManager.getInstance().loadSkin(skinPackPackage, new SkinCallback(getApplicationContext()));
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Setting the duration on the set applies 1000 ms to every child. The two alpha animators that
     * hold txtLayout at 1 and btnTerms at 0 run first, and the seven others start together after
     * both end. So motion begins about 1000 ms in and ends near 2000 ms: the logo fades from 1 to
     * 0.3, the text block rises 300 px from its current offset, the terms fade in, and the ads
     * subtitle and terms grow from 1.0 to 1.3 scale.
     */
    private void startAnimations(ImageView img, LinearLayout txtLayout, LinearLayout txtAdsLayout, TextView btnTerms) {
        ObjectAnimator animationTxtLayout = ObjectAnimator.ofFloat(txtLayout, "alpha", 1f, 1f);
        animationTxtLayout.setDuration(800);
        ObjectAnimator animationBtnTerms = ObjectAnimator.ofFloat(btnTerms, "alpha", 0, 0);
        animationTxtLayout.setDuration(800);
        ObjectAnimator animationlogo = ObjectAnimator.ofFloat(img, "alpha", 1f, 0.3f);
        ObjectAnimator animationsplashText = ObjectAnimator.ofFloat(txtLayout, "translationY", txtLayout.getTranslationY(), txtLayout.getTranslationY() - 300);
        ObjectAnimator animationterms = ObjectAnimator.ofFloat(btnTerms, "alpha", 0, 1f);
        ObjectAnimator animationtxtAds = ObjectAnimator.ofFloat(txtAdsLayout, "ScaleX", 1.0f, 1.3f);
        ObjectAnimator animationtxtAds2 = ObjectAnimator.ofFloat(txtAdsLayout, "ScaleY", 1.0f, 1.3f);
        ObjectAnimator animationtermsX = ObjectAnimator.ofFloat(btnTerms, "ScaleX", 1.0f, 1.3f);
        ObjectAnimator animationtermsY = ObjectAnimator.ofFloat(btnTerms, "ScaleY", 1.0f, 1.3f);
        AnimatorSet splashAnimationSet = new AnimatorSet();
        splashAnimationSet.play(animationsplashText)
                .with(animationlogo)
                .with(animationterms)
                .with(animationtxtAds)
                .with(animationtxtAds2)
                .with(animationtermsX)
                .with(animationtermsY)
                .after(animationTxtLayout)
                .after(animationBtnTerms);
        splashAnimationSet.setDuration(1000);
        splashAnimationSet.start();
    }

    /**
     * Empty body, so back does nothing here; the splash is left only through the timer navigation
     * or the terms link.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On KitKat only, the bars are hidden and content laid out beneath them each time the
        // window regains focus.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // From Lollipop on, this runs on every focus change and also sets sticky immersive mode
        // and lets the window draw the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }
    }

    /**
     * Runs on the background thread started in onCreate, which is why onBeforeUpgrade posts its
     * progress change to the UI thread. The listener is attached before getWritableDatabase so its
     * callbacks can fire during that call.
     */
    protected void initPlaybackDb() {
        SongDatabaseHelper helper = new SongDatabaseHelper(this, "playback-db", null);
        helper.setListener(new SongDatabaseHelper.UpgradeListener() {
            @Override
            public void onBeforeUpgrade() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setProgressVisible(true);
                    }
                });
            }

            @Override
            public void onAfterUpgrade() {
                // Calling proceedToHome from this thread is enough, because it only schedules
                // timerTask, and the task moves itself to the UI thread.
                proceedToHome();
            }

            @Override
            public void onUpgradeError(Throwable throwable) {
                // No navigation follows an error, so the user stays on the splash after the toast.
                showToast(R.string.text_error_network);
            }
        });
        database = helper.getWritableDatabase();
        database.close();
    }

    /**
     * Returns true only when every step succeeds and false on any exception; finally closes both
     * cursors and the database either way. Steps: seed default playlists when PLAY_LIST_ENTITY has
     * fewer than two rows, rebuild the playlist views, seed online channels when CHANNEL_ENTITY is
     * empty, then make sure the like and history channel rows exist. Example: a fresh table with 0
     * playlists gives count 0, which is below 2, so the defaults are inserted.
     */
    @SuppressLint("WrongConstant")
    protected boolean prepareDatabase() {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        Cursor onlineChannelCursor = null;
        try {
            db = getApplicationContext().openOrCreateDatabase("playback-db", 32768, null);
            cursor = db.rawQuery("SELECT COUNT(*) AS COUNT FROM PLAY_LIST_ENTITY;", new String[]{});
            // COUNT(*) without GROUP BY yields exactly one row; this check only guards the move to
            // it.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                int count = cursor.getInt(cursor.getColumnIndex("COUNT"));
                if (count < 2) {
                    SongDatabaseHelper.insertDefaultPlayLists(db);
                }
            }
            cursor.close();
            SongDatabaseHelper.createPlayListViews(db);
            onlineChannelCursor = db.rawQuery("SELECT * FROM CHANNEL_ENTITY;", new String[]{});
            if (onlineChannelCursor.getCount() <= 0) {
                SongDatabaseHelper.insertOnlineChannels(db);
            }
            onlineChannelCursor.close();
            // Runs even right after channels were seeded, and inserts each key only when no row
            // with that id exists, so repeated launches leave a single row per key.
            insertPlaylistIfMissing(db, "like_playlist", "Liked Playlists");
            insertPlaylistIfMissing(db, "history_playlist", "History Playlists");
            return true;
        } catch (Exception e) {
            e.getStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (onlineChannelCursor != null) {
                onlineChannelCursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    private void insertPlaylistIfMissing(SQLiteDatabase db, String playlistKey, String playlistName) {
        // The key is bound as a parameter, while the column name comes from the DAO property.
        Cursor channelCursor = db.rawQuery("SELECT * FROM CHANNEL_ENTITY WHERE " + ChannelEntityDao.Properties.idColumn.columnName + " = ?", new String[]{playlistKey});
        if (channelCursor.getCount() == 0) {
            Log.d("test", "initDatabase: ");
            SongDatabaseHelper.insertChannel(playlistKey, playlistName, db);
        }
        channelCursor.close();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops onDatabaseChecked from touching a destroyed activity. Cancelling the
        // timer makes a later proceedToHome hit IllegalStateException, which it catches, and drops
        // any launch still pending.
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (remoteConfig != null) {
            remoteConfig = null;
        }
        if (logoView != null) {
            logoView.setImageDrawable(null);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Reads the bundled version from a properties asset whose file name and key come from string
     * resources, then compares it with the version stored in "playback-db". Stored 0 means a new
     * database: it is stamped with the bundled version, all DAO tables are created and the result
     * is false. Examples: stored 3 with bundled 5 gives true; stored 5 or 7 gives false; an
     * IOException also leaves false.
     */
    protected boolean needsDatabaseUpgrade() {
        SQLiteDatabase db = null;
        StandardDatabase daoMaster = null;
        InputStream inputStream = null;
        boolean result = false;
        try {
            inputStream = getResources().getAssets().open(getResources().getString(R.string.db_properties_file));
            Properties properties = new Properties();
            properties.load(inputStream);
            int currentDbVersion = Integer.valueOf(properties.get(getResources().getString(R.string.database_version_key)).toString());
            // Get current database
            db = getApplicationContext().openOrCreateDatabase("playback-db", Context.MODE_PRIVATE, null);
            int oldVersion = db.getVersion();

            if (oldVersion != 0) {
                if (oldVersion < currentDbVersion) {
                    result = true;
                }
            } else {
                // The version is stamped before the tables are created.
                db.setVersion(currentDbVersion);
                daoMaster = new StandardDatabase(db);
                DaoMaster.createAllTables(daoMaster, true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // daoMaster wraps the same db handle, so each close is guarded by an isOpen check.
            if (daoMaster != null && daoMaster.getSQLiteDatabase() != null && daoMaster.getSQLiteDatabase().isOpen()) {
                daoMaster.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return result;
    }

    private void showToast(final int stringRes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SplashActivity.this, stringRes, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A non-empty ads type other than "admob" (any case) selects type 0 with the FB id keys; an
     * empty or null type, or "ADMOB", selects type 1. Within a branch, the remote id replaces the
     * metadata id whenever they differ, even when the remote id is empty, in which case no ad is
     * loaded.
     */
    private void loadAds() {
        if (AdManager.canShowRewardedAd(getApplicationContext())) {
            // 0 selects the Facebook network, 1 AdMob
            int adsType = 1;
            String lastAdsType = AppUtils.getMetaDataString(getApplicationContext(), "LOADING_ADS_CONFIG_DEFAULT");
            if (remoteConfig != null) {
                lastAdsType = remoteConfig.getConfig("loading_ads_type");
            }
            String loadingAdsId = "";
            if (!TextUtils.isEmpty(lastAdsType) && !lastAdsType.equalsIgnoreCase("admob")) {
                loadingAdsId = AppUtils.getMetaDataString(getApplicationContext(), "LOADING_INTERSTITIAL_FB_ADSID");
                if (remoteConfig != null) {
                    String fbAdsId = remoteConfig.getConfig("loading_fb_adsid");
                    if (!TextUtils.equals(fbAdsId, loadingAdsId)) {
                        loadingAdsId = fbAdsId;
                    }
                }
                adsType = 0;
            } else {
                loadingAdsId = AppUtils.getMetaDataString(getApplicationContext(), "LOADING_INTERSTITIAL_AM_ADSID");
                if (remoteConfig != null) {
                    String amAdsId = remoteConfig.getConfig("loading_admob_adsid");
                    if (!TextUtils.equals(amAdsId, loadingAdsId)) {
                        loadingAdsId = amAdsId;
                    }
                }
            }
            if (!TextUtils.isEmpty(loadingAdsId)) {
                // Refresh time comes from a resource, falling back to 600000 ms.
                int refreshTime = AppUtils.getIntResource(getApplicationContext(), "ads_refresh_time_loading", 600000);
                adsManager = new AdManager(getApplicationContext(), adsType, loadingAdsId, "loading_ads", refreshTime);
                // With auto-show off, the ad waits for timerTask, which calls show and then turns
                // auto-show on.
                adsManager.setAutoShow(false);
                adsManager.load();
                if (adsType == 0) {
                    // Only type 0 managers are handed to HomeActivity.pendingAd.
                    HomeActivity.pendingAd = adsManager;
                }
            }
        }
    }

    @Override
    public AdController getAdController() {
        return adsManager;
    }

    /**
     * The null check matters because progressBar is assigned only in the non-debug branch of
     * onCreate.
     */
    protected void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Can be reached from the Rx main-thread callback or from the upgrade thread; it does no view
     * work itself.
     */
    private void proceedToHome() {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
        ServiceChecker.ensureServiceRunning(getApplicationContext());
        // A TimerTask can be scheduled only once, so this method must run at most once per
        // activity. Home opens 5000 ms later unless onDestroy cancels
        // the timer first.
        try {
            timer.schedule(timerTask, 5000);
        } catch (IllegalStateException e) {
            // The timer was already cancelled in onDestroy, so home is not opened.
        }
    }
}
