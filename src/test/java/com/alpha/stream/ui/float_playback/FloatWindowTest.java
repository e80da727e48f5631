package com.alpha.stream.ui.float_playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.data.youtube.YoutubeSong;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.float_playback.detail.DetailView;
import com.alpha.stream.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.PlaySongTest;
import unnamed.PlaybackServiceLauncher;
import unnamed.PlaybackState;
import unnamed.PreferenceHelper;

/** A playing song shows in the floating window; its detail view lists the queue and plays a tapped entry; lock screen, size, close. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlaySongTest.SessionService.class, PlaySongTest.Controller.class})
public class FloatWindowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<PlaybackService> service;

    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    /** Runs the main looper a task at a time, handing the service each intent started meanwhile, until done. */
    private void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 3000 && !done.call(); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (PlaybackService.class.getName().equals(next.getComponent().getClassName())) {
                    service.withIntent(next).startCommand(0, 1);
                }
            }
            Thread.sleep(1);
        }
        assertTrue(done.call());
    }

    static FloatView floatView() {
        List<View> views = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (View view : views) if (view instanceof FloatView) return (FloatView) view;
        return null;
    }

    private static String title(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** Opens the detail view's more popup and taps the entry with that label. */
    private void tapMoreItem(FloatView window, int label) throws Exception {
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        window.findViewById(R.id.menu_more_operation).performClick();
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != before);
        RecyclerView items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(android.R.id.list);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        for (int i = 0; i < items.getChildCount(); i++)
            if (app.getString(label).equals(title(items.getChildAt(i), R.id.title)))
                items.getChildAt(i).findViewById(R.id.action_container).performClick();
    }

    @Test
    public void aSongPlaysInTheFloatWindowWhoseDetailPlaysTheQueue() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(app).getNextStartedService() != null) ;
        YoutubeSong song = new YoutubeSong();
        song.setYoutubeId("PtYgjmUhBel");
        song.setTitle("Summer Rain");
        song.setThumbnail("https://i.ytimg.com/vi/PtYgjmUhBel/mqdefault.jpg");
        home.handleIntent(new Intent("song_clicked"), null, song);
        Intent play = shadowOf(app).getNextStartedService();
        service = Robolectric.buildService(PlaybackService.class, play).create();
        shadowOf(app).setComponentNameAndServiceForBindService(play.getComponent(),
                service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // the player is ready before the first song, as after the start's "initialization"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        service.startCommand(0, 1);
        waitFor(() -> floatView() != null && "Summer Rain".equals(title(floatView(), R.id.youtube_title)));
        FloatView window = floatView();

        // the share button asks before opening the song in YouTube, each button with its word
        window.findViewById(R.id.btn_share).performClick();
        List<View> views = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        View ask = views.get(views.size() - 1);
        assertEquals(app.getString(R.string.no), title(ask, R.id.button2));
        assertEquals(app.getString(R.string.yes), title(ask, R.id.button));
        ask.findViewById(R.id.button2).performClick();

        // the expand button opens the detail view, which lists the queue: the song and those after it
        window.findViewById(R.id.btn_expand).performClick();
        RecyclerView queue = window.findViewById(android.R.id.list);
        waitFor(() -> PlaybackState.isDetail() && queue.getAdapter() != null && queue.getAdapter().getItemCount() > 3);
        assertEquals(View.VISIBLE, window.findViewById(R.id.detail_view).getVisibility());

        // the detail view's more popup: Add to playlist opens the playlist dialog, SHARE the chooser
        Dialog privacy = ShadowDialog.getLatestDialog();
        tapMoreItem(window, R.string.add_song_to_playlist);
        waitFor(() -> ShadowDialog.getLatestDialog() != privacy && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tapMoreItem(window, R.string.share_capital);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // sharing hides the detail view; expand opens it again
        window.findViewById(R.id.btn_expand).performClick();
        queue.measure(0, 0);
        queue.layout(0, 0, 1080, 4000);
        View second = queue.findViewHolderForAdapterPosition(1).itemView;
        String next = title(second, R.id.title);
        // with Wi-Fi only on, a queue song tapped off Wi-Fi plays nothing
        PreferenceHelper.putBoolean("STREAM_ONLY_WIFI", true);
        int started = shadowOf(app).getAllStartedServices().size();
        ((DetailView) window.findViewById(R.id.detail_view)).handleIntent(new Intent("song_clicked"), second, song);
        assertEquals(started, shadowOf(app).getAllStartedServices().size());
        PreferenceHelper.putBoolean("STREAM_ONLY_WIFI", false);
        second.performClick();
        waitFor(() -> next.equals(title(window, R.id.youtube_title)));

        // the lock screen keeps the screen dark while the song plays; its button goes back to the small window
        window.findViewById(R.id.go_lock_play).performClick();
        assertEquals(View.VISIBLE, window.findViewById(R.id.lock_view).getVisibility());
        waitFor(() -> ((WindowManager.LayoutParams) window.getLayoutParams()).screenBrightness == 0f);
        window.findViewById(R.id.lock_screen).performClick();
        assertTrue(PlaybackState.isFloatWindow());

        // the size preset applies to the small window
        Bundle size = new Bundle();
        size.putInt("WINDOW_SIZE_MODE", 3);
        PlaybackServiceLauncher.startAction(app, "WINDOW_SIZE_MODE", size);
        int width = app.getResources().getDimensionPixelSize(R.dimen.float_window_width_xlarge);
        waitFor(() -> window.findViewById(R.id.video_player).getLayoutParams().width == width);

        // the close button stops playback and the window goes
        window.findViewById(R.id.view_cover).performClick();
        waitFor(() -> floatView() == null);
    }
}
