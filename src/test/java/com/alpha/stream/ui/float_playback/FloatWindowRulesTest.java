/*
 * Tests FloatPlaybackWindow's rules. Size presets are stored under FLOAT_WINDOW_SIZE. A dragged
 * window saves its snapped position as LAST_WINDOW_X/Y, and both the next window and
 * PlaybackPresenter's reopen request reuse it. HomeActivity keeps a play request while overlays
 * are denied and replays it on the settings result. show() builds each window, handing it the
 * shared player through a ViewContainer, and the After hook destroys any window still visible.
 */
package com.alpha.stream.ui.float_playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.alpha.stream.R;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;
import com.alpha.stream.ui.home.HomeActivity;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import unnamed.MediaUris;
import unnamed.PlaybackPresenter;
import unnamed.PreferenceHelper;
import unnamed.ViewContainer;

/** The float window's rules: its size presets, the position it keeps, and the play request kept while the overlay permission is missing. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One player view serves every window in the test; the size assertions read its layout params.
     */
    private final YouTubePlayerView player = new YouTubePlayerView(app);
    private FloatPlaybackWindow window;

    @Before
    public void overlayAllowed() {
        // Overlays are allowed by default; the permission test turns this off itself.
        ShadowSettings.setCanDrawOverlays(true);
        // PlaybackService is declared unbindable, so a bind request for it fails in this
        // environment.
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, com.alpha.stream.playback.PlaybackService.class));
    }

    @After
    public void closeWindow() {
        // Only a window that is still showing is destroyed; a test that already destroyed its
        // window, or never showed one, is skipped.
        if (window != null && window.isVisible()) window.destroy();
    }

    /** A window whose host hands it a player view, as the playback service's binder does. */
    private FloatView show() {
        // The player gets the video_player id, the id under which the window's views are looked up
        // in FloatWindowTest.
        player.setId(R.id.video_player);
        window = new FloatPlaybackWindow(new ContextThemeWrapper(app, R.style.AppTheme), new MediaSessionCompat(app, "t").getSessionToken(), new ViewContainer() {
            // attachView takes the player out of the parent and attachViewWithParams adds it with
            // the params the window computed. Those params therefore end up on player, where the
            // tests read them.
            public void attachView(ViewGroup parent) {
                parent.removeView(player);
            }

            public void attachViewWithParams(ViewGroup parent, ViewGroup.LayoutParams params) {
                parent.addView(player, params);
            }
        });
        window.show();
        // Idling runs the posted work, so the view is registered with the window manager before
        // floatView() searches for it.
        shadowOf(Looper.getMainLooper()).idle();
        return FloatWindowTest.floatView();
    }

    @Test
    public void sizeModesPickThePresetAndUnknownModesKeepTheDefault() {
        show();
        Resources res = app.getResources();
        // With nothing stored, the window opens with the medium preset's width.
        assertEquals(res.getDimensionPixelSize(R.dimen.float_window_width_medium), player.getLayoutParams().width);
        // Mode 3 is both saved and applied: the preference reads back 3, and the player takes the
        // xlarge width and height.
        window.setWindowSizeMode(3);
        assertEquals(3, PreferenceHelper.getInt("FLOAT_WINDOW_SIZE", 1));
        assertEquals(res.getDimensionPixelSize(R.dimen.float_window_width_xlarge), player.getLayoutParams().width);
        assertEquals(res.getDimensionPixelSize(R.dimen.float_window_height_xlarge), player.getLayoutParams().height);
        // 7 matches no preset, so the width returns to the medium default rather than staying at
        // xlarge.
        window.setWindowSizeMode(7);
        assertEquals(res.getDimensionPixelSize(R.dimen.float_window_width_medium), player.getLayoutParams().width);
    }

    /**
     * Builds a one-pointer event with meta state 0 and dispatches it straight to the view, so x
     * and y are view-relative.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void aDroppedWindowSnapsToTheNearerEdgeAndTheNextOneOpensThere() {
        // with no saved position the window opens 300dp, 60dp from the top left
        FloatView view = show();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        float density = app.getResources().getDisplayMetrics().density;
        // 300dp in pixels, rounded half up: at density 1.0 that is 300 px, and at 2.0 it is 600
        // px.
        assertEquals((int) (300 * density + 0.5f), params.x);
        // Press at (10,10) and release at (60,110), a drag of 50 px right and 100 px down with two
        // move steps.
        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        touch(view, MotionEvent.ACTION_MOVE, 40, 60);
        touch(view, MotionEvent.ACTION_MOVE, 60, 110);
        touch(view, MotionEvent.ACTION_UP, 60, 110);
        shadowOf(Looper.getMainLooper()).idle();
        // dragged to x 50, nearer the left edge
        assertEquals(0, PreferenceHelper.getInt("LAST_WINDOW_X", -1));
        // The saved y depends on the drag and the screen size, so the test only checks that the
        // window's current y equals it.
        int y = PreferenceHelper.getInt("LAST_WINDOW_Y", -1);
        assertEquals(y, params.y);
        window.destroy();
        // A fresh window built after destroy must open at the saved x 0 and y.
        view = show();
        params = (WindowManager.LayoutParams) view.getLayoutParams();
        assertEquals(0, params.x);
        assertEquals(y, params.y);
        // the detail screen's request to reopen the window takes the same place
        while (shadowOf(app).getNextStartedService() != null) ;
        // The drain above removed the starts made by show(), so the next recorded start is the
        // presenter's. A presenter with a null second argument is enough for this call.
        new PlaybackPresenter<>(app, null).showFloatingWindow(null);
        Intent windowIntent = shadowOf(app).getNextStartedService();
        // The first two entries of window_location are x and y, and both must equal the saved
        // values exactly (delta 0).
        float[] rect = windowIntent.getFloatArrayExtra("window_location");
        assertEquals(0f, rect[0], 0f);
        assertEquals(y, rect[1], 0f);
    }

    @Test
    public void aPlayRequestWithoutOverlayPermissionIsKeptAndReplayedOnceGranted() {
        // Denied before Home is built, so Home starts without the overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(app).getNextStartedService() != null || shadowOf(home).getNextStartedActivity() != null) ;
        // Start-up services and activities were drained just above, so anything recorded after the
        // click comes from handleIntent.
        YoutubeSong song = new YoutubeSong();
        song.setYoutubeId("v1");
        song.setTitle("First");
        // song_index 2 travels on the click intent and must come back on the replayed play
        // request.
        home.handleIntent(new Intent("song_clicked").putExtra("song_index", 2), null, song);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission nothing is started; a dialog tagged Permissions is shown instead.
        assertNull(shadowOf(app).getNextStartedService());
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Permissions");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button opens the system screen for managing the overlay
        // permission.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());

        ShadowSettings.setCanDrawOverlays(true);
        // Result code 0 is passed and the kept request is still sent once the permission is
        // granted, so the replay does not depend on RESULT_OK.
        shadowOf(home).receiveResult(settings, 0, null);
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals("play_song", play.getAction());
        // media_id is the video URI built from the song's YouTube id "v1".
        assertEquals(MediaUris.videoUri("v1"), play.getStringExtra("media_id"));
        assertEquals(2, play.getIntExtra("song_index", 0));

        // a local list's play-all is kept the same way and replays with the list's numeric id
        ShadowSettings.setCanDrawOverlays(false);
        // The playlist's third constructor argument, 7, is the numeric id that the replayed
        // play-all URI must carry.
        home.handleIntent(new Intent("action_list_play_all"), null, new LocalPlaylist("Road", null, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(settings, 0, null);
        // The song's start was already popped, so the next recorded start is the playlist's
        // replay.
        assertEquals(MediaUris.localListUri("media_id_play_all", 7L), shadowOf(app).getNextStartedService().getStringExtra("media_id"));
    }
}
