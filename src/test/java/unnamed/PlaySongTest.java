/*
 * Drives the app end to end under Robolectric. It launches the splash screen, opens a playlist on
 * the home screen and taps its second song, then checks how the playback service responds to the
 * notification's buttons, headset broadcasts, a media button and screen off, looking at its media
 * session, foreground notification, history table, saved preference and overlay window. The
 * SessionService shadow gives each new session a pair of dynamic proxies that share one map of set
 * values and one list of controller callbacks, so controller calls reach the session and session
 * updates reach controllers. waitFor runs the main looper and starts PlaybackService by hand
 * whenever an intent for it is queued. It keeps one ServiceController in the service field, which
 * state() and notification() read. The steps run in order, and each waits for the state the
 * previous action must reach.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionControllerCallback;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Bundle;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.playback.PlaybackService;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.genres.playlist_item.PlayListItemView;
import com.alpha.stream.ui.splash.SplashActivity;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSessionManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** Playing a list from the launcher: a tapped song plays; notification, media button, headset, screen off and the player bar act on it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlaySongTest.SessionService.class, PlaySongTest.Controller.class})
public class PlaySongTest {
    /**
     * Stands in for the system's media session service, which Robolectric lacks: what a controller
     * sends reaches the session's callback, and controllers read what the session set last.
     */
    @Implements(MediaSessionManager.class)
    public static class SessionService extends ShadowMediaSessionManager {
        /**
         * Each created session gets its own map and listener list, captured by the two proxies
         * below and shared only between them.
         */
        @Implementation
        protected ISession createSession(MediaSession.CallbackStub session, String tag, Bundle info) {
            // Keys are set-method names without the "set" prefix: setPlaybackState stores under
            // "PlaybackState", which the controller's getPlaybackState then reads back.
            Map<String, Object> set = new HashMap<>();
            List<ISessionControllerCallback> listeners = new ArrayList<>();
            ISessionController controller = proxy(ISessionController.class, (m, a) -> {
                String name = m.getName();
                // A getter returns the value set last under the same suffix, or null before any
                // set; proxy() turns that null into zero or false for primitive return types.
                if (name.startsWith("get")) return set.get(name.substring(3));
                // The callback is taken from the second argument, and add's result, true, is
                // returned.
                if (name.equals("registerCallback")) return listeners.add((ISessionControllerCallback) a[1]);
                if (name.equals("sendMediaButton")) {
                    // The key event is wrapped in an ACTION_MEDIA_BUTTON intent with zero pid and
                    // uid, the form this callback method takes it in.
                    session.onMediaButtonFromController((String) a[0], 0, 0, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, (KeyEvent) a[1]));
                    return true;
                }
                // Controller verbs map to callback names by prefixing "on": play becomes onPlay
                // and skipToNext becomes onSkipToNext; sendCustomAction is special-cased to
                // onCustomAction.
                String on = name.equals("sendCustomAction") ? "onCustomAction" : "on" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                for (Method callback : ISessionCallback.class.getMethods()) {
                    if (callback.getName().equals(on)) {
                        // The first callback with the matching name gets the controller's first
                        // argument, two zero ints, then the controller's remaining arguments: a
                        // two-argument call (pkg, x) becomes (pkg, 0, 0, x).
                        Object[] args = new Object[a.length + 2];
                        args[0] = a[0];
                        args[1] = 0;
                        args[2] = 0;
                        System.arraycopy(a, 1, args, 3, a.length - 1);
                        return callback.invoke(session, args);
                    }
                }
                // Controller methods that match no callback do nothing.
                return null;
            });
            return proxy(ISession.class, (m, a) -> {
                if (m.getName().equals("getController")) return controller;
                if (m.getName().startsWith("set")) {
                    // After storing a[0], each registered controller callback's on<Name>Changed
                    // method gets the same value (setMetadata triggers onMetadataChanged), so
                    // registered controllers see updates without polling.
                    set.put(m.getName().substring(3), a[0]);
                    for (ISessionControllerCallback l : listeners)
                        for (Method changed : ISessionControllerCallback.class.getMethods())
                            if (changed.getName().equals("on" + m.getName().substring(3) + "Changed")) changed.invoke(l, a[0]);
                }
                // Calls other than getController and setters are ignored.
                return null;
            });
        }

        /**
         * Lets the handler lambdas throw checked exceptions such as those from Method.invoke.
         */
        interface Call {
            Object call(Method m, Object[] a) throws Exception;
        }

        /**
         * Each proxy answers asBinder with its own Binder, so it can be passed where a binder
         * interface is expected. A no-argument call arrives with a null array and is handed on as
         * an empty one.
         */
        static <T> T proxy(Class<T> type, Call call) {
            Binder binder = new Binder();
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
                if (m.getName().equals("asBinder")) return binder;
                Object result = call.call(m, a == null ? new Object[0] : a);
                Class<?> r = m.getReturnType();
                // A null returned for a primitive return type would make the proxy throw
                // NullPointerException, so it becomes false for boolean, 0L for long, 0f for float
                // and an int 0 otherwise.
                return result != null || !r.isPrimitive() || r == void.class ? result
                        : r == boolean.class ? (Object) false : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : (Object) 0;
            }));
        }
    }

    /** Controllers read the session through the service above, as on a device. */
    @Implements(MediaController.class)
    public static class Controller {
    }

    // Starts the dev server once, before any test of this class.
    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    // Null until waitFor sees the first started-service intent, then reused for every later start.
    private ServiceController<PlaybackService> service;
    // Incremented before each startCommand, so start ids run 1, 2, 3 and so on.
    private int startId;

    /** Idles the main looper until done, handing each intent started for the playback service to it. */
    void waitFor(Callable<Boolean> done) throws Exception {
        boolean met = false;
        // The condition is checked before the first idle, so an already met condition returns at
        // once. Otherwise there are up to 1000 rounds of 200 ms, which is 200 seconds of looper
        // time.
        for (int i = 0; i < 1000 && !(met = done.call()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Drains every start intent queued this round. The first one creates the service
            // through onCreate, and every one, including that first, is delivered through
            // onStartCommand.
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                if (service == null) {
                    service = Robolectric.buildService(PlaybackService.class, started).create();
                    // Clients such as the floating window bind to it as a media browser service.
                    shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(),
                            service.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
                }
                service.withIntent(started).startCommand(0, ++startId);
            }
            // Real time for threads other than the main looper to run between idles.
            Thread.sleep(20);
        }
        // Fails the test when done never became true in the 1000 rounds.
        assertTrue(met);
    }

    int state() throws Exception {
        // Builds a new controller on the session's token on each call. It needs service to be set,
        // which is why the first wait checks service != null first. It returns -1 while no
        // playback state exists, matching none of the awaited states.
        PlaybackStateCompat state = new MediaControllerCompat(app, service.get().getSessionToken()).getPlaybackState();
        return state == null ? -1 : state.getState();
    }

    Notification notification() {
        // The notification last passed to startForeground, or null before the service went
        // foreground.
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Clicks a button of the notification as the status bar shows it. */
    void tap(int button) {
        // Inflates the notification's RemoteViews into a throwaway parent, so the button's click
        // does what the notification set up.
        View shown = notification().contentView.apply(app, new FrameLayout(app));
        shown.findViewById(button).performClick();
    }

    @Test
    public void tappedSongPlaysWithNotificationNextPauseAndHistory() throws Exception {
        // Overlay permission is granted before launch, so code that checks for it proceeds.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        final Intent[] home = new Intent[1];
        // HomeActivity is built from the intent the splash screen started, keeping its extras.
        waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        YoutubePlaylist popHits = new YoutubePlaylist();
        popHits.setYoutubeId("PLlg8zV5yPU8d0FZfWe7ihGyiRUIQfHOJM");
        popHits.setTitle("Pop Hits");
        // Dispatches the playlist click as the genres list would; the same id is asserted later as
        // the saved playlist_id.
        activity.handleIntent(new Intent("playlist_clicked"), null, popHits);
        final RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments())
                if (f instanceof PlayListItemView && f.getView() != null) rows[0] = f.getView().findViewById(android.R.id.list);
            // Waits for more than three rows from any attached PlayListItemView, so positions 1
            // and 2 used below exist.
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() > 3;
        });
        // Without measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null; the 1080 by 4000 area leaves room
        // for several rows.
        rows[0].measure(0, 0);
        rows[0].layout(0, 0, 1080, 4000);
        rows[0].findViewHolderForAdapterPosition(1).itemView.performClick();

        // The second song of the list plays: the session is active and the notification shows it.
        waitFor(() -> service != null && notification() != null && state() == PlaybackStateCompat.STATE_PLAYING);
        // The service's queue is read directly; index 1 is the tapped second row.
        PlayerManager queue = service.get().playlistManager;
        assertEquals(1, queue.getCurrentIndex());
        Song tapped = queue.getPlaylist().get(1);
        assertEquals(tapped.getTitle(), String.valueOf(notification().tickerText));

        // Next, from the notification, plays the following song of that list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Next from the notification; the expected song is position 2 of the same queue.
        tap(R.id.notification_next);
        Song next = queue.getPlaylist().get(2);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING && next.getTitle().equals(String.valueOf(notification().tickerText)));

        // Play/pause on the notification pauses; after it plays again, a headset unplug pauses.
        tap(R.id.notification_play_pause);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED);
        tap(R.id.notification_play_pause);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);
        // The plug broadcast comes first, so the state 0 broadcast follows a plugged state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED);

        // Both songs are in the history (playlist 1), the last played first.
        LocalStore store = new PlayListRepository(((App) app).getPlaybackDatabase());
        // The song named next started playing more than once, yet the test expects just two
        // history entries, with next first.
        List<SongEntity> history = store.loadPlaylistSongs(1, 0, 0);
        assertEquals(2, history.size());
        assertEquals(next.getTitle(), history.get(0).getTitle());

        // The last song played is kept, and the home screen's player bar plays it again.
        JSONObject lately = new JSONObject(PreferenceHelper.getString("lately_play_song_info", ""));
        // The saved JSON was parsed before the player bar is used, so the later title check
        // compares against the song saved at this point.
        assertEquals("PLlg8zV5yPU8d0FZfWe7ihGyiRUIQfHOJM", lately.getString("playlist_id"));
        activity.onBackPressed();
        // Back from the playlist screen must bring up the player bar before it can be clicked.
        waitFor(() -> activity.findViewById(R.id.bottom_player_bar) != null);
        activity.findViewById(R.id.bottom_player_bar).performClick();
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING
                && lately.getString("title").equals(String.valueOf(notification().tickerText)));

        // A headset's play/pause button reaches the session through the media button receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)));
        // The broadcast was limited to the app's package, so only its receivers got the key event.
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED);
        tap(R.id.notification_play_pause);
        waitFor(() -> state() == PlaybackStateCompat.STATE_PLAYING);

        // Screen off pauses, leaves only the idle notification and shows the lock alert.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // A notification without FLAG_ONGOING_EVENT can be swiped away, unlike the playing one.
        waitFor(() -> state() == PlaybackStateCompat.STATE_PAUSED && (notification().flags & Notification.FLAG_ONGOING_EVENT) == 0);
        // WindowManagerGlobal's private mViews lists every added window in order. The last one
        // must hold an action_ok button.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        assertTrue(windows.get(windows.size() - 1).findViewById(R.id.action_ok) != null);
    }
}
