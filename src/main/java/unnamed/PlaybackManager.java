/*
 * Connects a media session to a Player loaded by reflection. Session callbacks become song lookups
 * on a PlayerManager queue, and player state becomes PlaybackStateCompat updates for a
 * PlaybackCallback. Song requests arrive as rx Observables; subscribeToSong keeps at most one
 * subscription, cancelling the previous one, and delivers each song on the main thread to
 * songObserver, which starts playback, updates the queue and reports counts. The
 * Player.PlayerListener methods advance the queue, rebuild the state or forward throttled
 * progress. Headset and lock-screen receivers are registered in the constructor and on non-stopped
 * updates, and unregistered in release, with flags keeping each registered at most once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Manages the {@link Player} instance, acting as an adapter between it and
 * {@link PlayerManager}.
 */
public class PlaybackManager implements Player.PlayerListener, ViewContainer {
    private static final String TAG = "stream";
    private final SessionCallback sessionCallback;
    /**
     * Integer part of the last position passed to listener.onProgress; onSizeChanged compares
     * against it to forward at most one update per whole unit of position.
     */
    int lastProgress = 0;
    private Player player;
    private Subscription subscription;
    private Context context;

    private final PlaybackCallback listener;

    private final PlayerManager queue;

    /**
     * Set by the member injection run in the constructor; read only when onPlayFromMediaId saves a
     * history playlist.
     */
    LocalStore historyStore;


    /**
     * Receives everything this class reports outward: the start of a song, throttled progress,
     * each rebuilt PlaybackStateCompat and the stop signal from release.
     */
    public static interface PlaybackCallback {
        void onPlaybackStart();

        void onProgress(float position, float duration);

        void onStateChanged(PlaybackStateCompat state);

        void onPlaybackStopped();
    }

    /**
     * Member injection runs before anything else, so historyStore is set before any session
     * callback can use it.
     */
    public PlaybackManager(Context context, PlayerManager queue, PlaybackCallback listener, IntentHandler serviceIntentHandler) {
        sessionCallback = new SessionCallback();
        this.context = context;
        this.queue = queue;
        this.listener = listener;
        this.serviceIntentHandler = serviceIntentHandler;
        ((AppComponent2) ComponentProvider.get(context.getApplicationContext())).inject(this);
        // The player class is found under the key "webview_playback", built with the application
        // context and wrapped in PlayCountingPlayer, with a PlaybackTracker as its listener. If
        // any step throws, the trace is printed and the object is left without player, tracker or
        // registered receivers.
        try {
            Class<?> newPlayer = FragmentFactory.findClass("webview_playback");

            Player newPlayer2 = (Player) newPlayer.getConstructor(Context.class)
                    .newInstance(context.getApplicationContext());
            player = new PlayCountingPlayer(newPlayer2, ((AppComponent) ComponentProvider.get(context.getApplicationContext()))
                    .getTracker());

            playbackErrorHandler = new PlaybackTracker(((AppComponent) ComponentProvider.get(context.getApplicationContext())).getTracker(), this);
            player.setListener(playbackErrorHandler);
            player.stop();
            registerReceivers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public MediaSessionCompat.Callback getSessionCallback() {
        return sessionCallback;
    }

    /**
     * Same teardown as the session's onStop: release with no error.
     */
    public void stop() {
        release(null);

    }

    @Override
    public void onCompleted() {
        // Asks the queue for a song with Integer.MAX_VALUE as the direction and plays whatever it
        // emits; if the queue returns null, subscribeToSong ignores it.
        Observable<Song> songObservable = queue.skipByDirection(Integer.MAX_VALUE);
        subscribeToSong(songObservable);
    }

    @Override
    public void onStateChanged(int state) {
        // The int argument is not used; updatePlaybackState reads the current state from the
        // player itself.
        updatePlaybackState(null);
    }


    /**
     * These flags guard registerReceivers and release, so each receiver is registered and
     * unregistered at most once per cycle.
     */
    private boolean lockScreenRegistered;
    private boolean headsetRegistered;
    private LockScreenReceiver lockScreenReceiver;
    private HeadsetPlugReceiver headsetReceiver;
    /**
     * Last value read from a play request's playback_source extra; it stays until the next request
     * that carries the key.
     */
    private String playSource;


    @Override
    public void onProgress(int statue) {
        Log.d("isAllowAction", "onPlaybackErrorState: " + statue);
        // Codes 0 to 3 all set App.isAllowAction again and persist it; only code 3 also advances.
        // Example: in a playlist of 5, index 2 skips forward one, while index 4, the last, stops
        // there. Other codes change nothing.
        switch (statue) {
            case 0:
            case 1:
            case 2:
                App.isAllowAction = true;
                PreferenceHelper.putBoolean("is_allow_action", true);
                break;
            case 3:
                App.isAllowAction = true;
                PreferenceHelper.putBoolean("is_allow_action", true);
                // Move on to the next song unless the current one is the last
                if (queue.getPlaylist().size() > 0 && queue.getCurrentIndex() != queue.getPlaylist().size() - 1) {
                    subscribeToSong(queue.skipByDirection(1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSizeChanged(float position, float duration) {
        // Progress is throttled to whole units: 12.3 then 12.9 give one callback, 13.0 gives the
        // next. Because of truncation, positions below 1 never fire while lastProgress is still 0.
        int nProgress = (int) position;
        if (lastProgress != nProgress) {
            lastProgress = nProgress;
            listener.onProgress(position, duration);
        }
    }

    @Override
    public void attachViewWithParams(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        View playerView = player.getView();

        // The new parent's hashCode is broadcast locally under "player_parent_changed" before the
        // move. Then the view is detached from any current parent, because a View has one parent
        // and addView throws if it already has one.
        if (playerView != null) {
            Intent intent = new Intent("player_parent_changed");
            intent.putExtra("player_parent", parent.hashCode());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            if (playerView.getParent() != null) {
                Log.d(TAG, "auto remove playerView from parent: "
                        + playerView.getParent().getClass().getSimpleName());
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            Log.d(TAG, "add playerView to parent: "
                    + parent.getClass().getSimpleName());
            parent.addView(playerView, layoutParams);
        }
    }

    @Override
    public void attachView(ViewGroup parent) {
        View playerView = player.getView();
        if (playerView != null) {
            // Despite its name, this only removes the player view, and only when parent is its
            // current parent; a request for any other parent is logged and ignored.
            if (parent == playerView.getParent()) {
                Log.d(TAG, "remove playerView from parent: " + parent.getClass().getSimpleName());
                parent.removeView(playerView);
            } else {
                Log.d(TAG, "ignore detach request");
            }
        }
    }


    private IntentHandler serviceIntentHandler;

    private final Action1<Song> songObserver = new Action1<Song>() {

        @Override
        public void call(Song song) {
            handleSong(song);
        }

        public void handleSong(Song song) {
            // Reached on the main thread through subscribeToSong, or directly from the fast paths
            // in onPlayFromMediaId. The song starts on the player, is passed to the queue with
            // index -1, and bumps the persisted PLAYBACK_COUNT; e.g. a stored 9 becomes 10, and 10
            // is bucketed by DurationFormatter for the event. A null song is reported with code
            // 1000 instead.
            if (song != null) {
                Log.d(TAG, "got song info: " + song.getTitle() + " " + song.getThumbnail());
                player.playSong(song);
                queue.onSongChanged(-1, song);
                PlaybackManager.this.listener.onPlaybackStart();
                int playCount = PreferenceHelper.getInt("PLAYBACK_COUNT", 0) + 1;
                PreferenceHelper.putInt("PLAYBACK_COUNT", playCount);

                //report playback count
                Map<String, String> values = new AnalyticsEvent("PlaybackCount");
                values.put("PlaybackCount", DurationFormatter.formatCountBucket(playCount));
                Analytics.getInstance().track(values);

                // new user playback count report
                NewUserPlaybackCountReporter.reportPlaybackCount(context, playCount);

                // The tracker is null if the constructor failed, hence the check.
                if (playbackErrorHandler != null) {
                    playbackErrorHandler.startTracking(song.getYoutubeId());

                }
            } else {
                reportError(1000);

            }
        }
    };

    private final Action1<Throwable> errorObserver = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        // A failed lookup becomes a STATE_ERROR state carrying the throwable's message, built by
        // updatePlaybackState.
        public void handleError(Throwable e) {
            Log.d(TAG, "Failed to get song info: " + e);
            updatePlaybackState(e);
        }
    };
    private PlaybackTracker playbackErrorHandler;

    public boolean isActive() {
        // The player value is read here as a state: 1 equals PlaybackStateCompat.STATE_STOPPED,
        // the same reading updatePlaybackState uses.
        return player.getPosition() != 1;
    }

    public void handlePause() {
        Log.d(TAG, "handlePauseRequest: mState=" + player.getPosition());
        // Cancels any pending song lookup before releasing the player, so a late emission cannot
        // reach songObserver and start a song again.
        unsubscribe();
        player.release();
    }

    private void release(Throwable throwable) {
        // Full teardown: cancels the lookup, signals onPlaybackStopped, releases the queue and
        // unregisters both receivers. The flags are cleared so a later updatePlaybackState can
        // register fresh receivers.
        unsubscribe();

        player.setPlaying(true);
        listener.onPlaybackStopped();

        queue.release();
        if (lockScreenReceiver != null && lockScreenRegistered) {
            context.unregisterReceiver(lockScreenReceiver);
            Log.i(TAG, "PlaybackManager: cancellation of lock screen broadcast");
            lockScreenReceiver = null;
            lockScreenRegistered = false;
        }
        if (headsetReceiver != null && headsetRegistered) {
            context.unregisterReceiver(headsetReceiver);
            Log.i(TAG, "PlaybackManager: cancellation of lock screen broadcast");
            headsetReceiver = null;
            headsetRegistered = false;
        }
    }


    /**
     * Update the current media player state, optionally showing an error message.
     *
     * @param throwable the error message to display, if any
     */
    private void updatePlaybackState(Throwable throwable) {
        // -1 is PlaybackStateCompat's unknown-position value; speed is 1 and the update time is
        // the current elapsedRealtime.
        long position = -1;
        int state = player.getPosition();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        long elapsedRealtime = SystemClock.elapsedRealtime();

        // An error overrides whatever state the player reports.
        if (throwable != null) {
            state = PlaybackStateCompat.STATE_ERROR;
            stateBuilder.setErrorMessage(throwable.getMessage());
        }
        stateBuilder.setState(state, position, 1, elapsedRealtime);

        // Only playing and paused advertise actions; every other state, error included, is built
        // with no actions.
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
                stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PAUSE);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                stateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY);
                break;
            default:
                break;
        }

        // registerReceivers does nothing when its flags are already set, so calling it on every
        // non-stopped update is cheap; a stopped state leaves the receivers as they are.
        if (state != PlaybackStateCompat.STATE_STOPPED) {
            // Register a receiver for screen lock awareness
            registerReceivers();
        }
        PlaybackStateCompat playbackState = stateBuilder.build();

        listener.onStateChanged(playbackState);
    }

    private void subscribeToSong(Observable<Song> songObservable) {
        // A null observable is ignored and the current subscription stays; otherwise the previous
        // subscription is cancelled first, so only the newest request can deliver a song.
        if (songObservable != null) {
            unsubscribe();
            subscription = songObservable.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(songObserver, errorObserver);
        }
    }


    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Every command that changes playback, except pause and stop, is gated by checkActionAllowed,
     * the overlay-permission check.
     */
    class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            super.onPlay();
            if (checkActionAllowed()) {
                // Replays the queue's current song through the normal subscribe path.
                subscribeToSong(queue.getCurrentSong());
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, final Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);
            // The source is logged before any check, so a request that is then refused is still
            // counted.
            logPlaySource(extras);
            // While App.isAllowAction is false, requests by media id are dropped without a toast;
            // onProgress codes 0 to 3 set it back to true.
            if (App.isAllowAction) {
                Log.d(TAG, "onPlayFromMediaId: " + mediaId);
                if (checkActionAllowed()) {
                    final Uri uri = Uri.parse(mediaId);
                    String scheme = uri.getScheme();
                    // Fast paths play a song the queue already holds, without a new lookup. They
                    // cover scheme video (unless the song is a LocalLikedSong), local_list with a
                    // local_song_id that must resolve to a LocalSong, and genres_list with a
                    // genres_list_item_id. Each calls songObserver on this thread and returns.
                    if ("video".equals(scheme)) {
                        Song song = queue.findSong(mediaId);
                        if (song != null && !(song instanceof LocalLikedSong)) {
                            songObserver.call(song);
                            return;
                        }
                    }

                    String localId = uri.getQueryParameter("local_song_id");
                    if ("local_list".equals(scheme) && !TextUtils.isEmpty(localId)) {
                        Song song = queue.findSong(mediaId);
                        if (song != null && song instanceof LocalSong) {
                            songObserver.call(song);
                            return;
                        }
                    }
                    String genresListItmeId = uri.getQueryParameter("genres_list_item_id");
                    if ("genres_list".equals(scheme) && !TextUtils.isEmpty(genresListItmeId)) {
                        Song song = queue.findSong(mediaId);
                        if (song != null) {
                            songObserver.call(song);
                            return;
                        }
                    }


                    // Otherwise the queue prepares the song: subscription happens on the main
                    // thread, the doOnNext step runs on an io thread, and subscribeToSong moves
                    // delivery back to the main thread.
                    Observable<Song> ob = queue.prepareFromMediaId(mediaId, extras)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .doOnNext(new Action1<Song>() {
                                @Override
                                public void call(Song song) {
                                    handleSong(song);
                                }

                                public void handleSong(Song song) {
                                    if (song != null) {
                                        // A history entry is recorded only when the request
                                        // carries genres_list_id. The playlist_title extra falls
                                        // back to the song title, and the entry id is the current
                                        // time in milliseconds.
                                        String playlistId = uri.getQueryParameter("genres_list_id");
                                        if (!TextUtils.isEmpty(playlistId)) {

                                            String playlistTitle = extras.getString("playlist_title");
                                            if (TextUtils.isEmpty(playlistTitle))
                                                playlistTitle = song.getTitle();

                                            OnlinePlaylistEntity entity = new OnlinePlaylistEntity();
                                            entity.setId(System.currentTimeMillis());
                                            entity.setImageUrl(song.getThumbnail());
                                            entity.setDescription(playlistTitle);
                                            entity.setPlaylistId(playlistId);
                                            entity.setName("history_playlist");
                                            historyStore.saveOnlinePlaylist(entity);
                                        }
                                    }
                                }
                            });

                    subscribeToSong(ob);
                }
            }
        }


        @Override
        public void onPause() {
            super.onPause();
            // Pause is not gated by the overlay check, so it goes through even without the
            // permission.
            handlePause();
        }

        @Override
        public void onStop() {
            super.onStop();
            release(null);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            if (checkActionAllowed()) {
                // skipTrack checks again and also requires App.isAllowAction, which onProgress sets.
                skipTrack(1);
            }
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            if (checkActionAllowed()) {
                skipTrack(-1);

            }
        }

        private void skipTrack(int direction) {
            if (checkActionAllowed() && App.isAllowAction) {
                Observable<Song> ob = queue.skipByDirection(direction);
                subscribeToSong(ob);
            }
        }

        @Override
        public void onSeekTo(long position) {
            super.onSeekTo(position);
            if (checkActionAllowed())
                player.setVolume(position);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            if (checkActionAllowed()) {
                // The hd action needs both the quality and isHd extras; without either it is
                // ignored.
                if ("hd".equals(action) && extras.containsKey("quality") && extras.containsKey("isHd")) {
                    int quality = extras.getInt("quality");
                    boolean isHd = extras.getBoolean("isHd");
                    player.playAt(quality, isHd);
                }
            }
        }
    }

    public class LockScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen off sets the shared lockScreenEnabled flag and sends a forced-pause request
            // with true through serviceIntentHandler; unlock, seen as ACTION_USER_PRESENT, clears
            // the flag and sends the same request with false.
            PauseListener intentSender = new PauseIntentSender();
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    PlaybackState.lockScreenEnabled = true;
                    intentSender.sendCoercionPause(true, serviceIntentHandler);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    PlaybackState.lockScreenEnabled = false;
                    intentSender.sendCoercionPause(false, serviceIntentHandler);
                    break;
            }
        }
    }

    /**
     * Pauses playback when the headset is unplugged; the first broadcast received
     * after registration is ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {

        private boolean initialized;

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
            // state at once; skipping that first delivery keeps registration from pausing
            // playback.
            if (!initialized) {
                initialized = true;
                return;
            }
            if (intent.hasExtra("state")) {
                // A state of 0 means unplugged; the player is released only if it exists, has a
                // view and is playing.
                if (intent.getIntExtra("state", 0) == 0) {
                    if (player != null && player.getView() != null && player.isPlaying()) {
                        player.release();
                    }
                }
            }
        }

    }

    /**
     * Called from the constructor and from updatePlaybackState. Each receiver is created and
     * registered only while its flag is false, and release resets the flags.
     */
    private void registerReceivers() {

        if (!headsetRegistered) {
            // Register for headphones plugins
            headsetReceiver = new HeadsetPlugReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            context.registerReceiver(headsetReceiver, filter);
            Log.i(TAG, "PlaybackManager: registry headsetPlug broadcast");
            headsetRegistered = true;
        }
        // Register for lock screen detection
        if (!lockScreenRegistered) {
            lockScreenReceiver = new LockScreenReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            context.registerReceiver(lockScreenReceiver, filter);
            Log.i(TAG, "PlaybackManager: registry lock screen broadcast");
            lockScreenRegistered = true;
        }

    }


    private boolean checkActionAllowed() {
        // Playback commands need the overlay permission; without it, the hint_permission text is
        // rendered from HTML into a toast and false is returned.
        if (OverlayPermission.canDrawOverlays()) {
            return true;
        }
        Toast.makeText(
                context,
                Html.fromHtml(context.getResources().getString(R.string.hint_permission)),
                Toast.LENGTH_SHORT)
                .show();
        return false;
    }

    private void logPlaySource(Bundle bundle) {
        try {
            Log.e(TAG, "start logPlaySourceEvent: " + Thread.currentThread() + " :" + bundle);
            // The extra is stored even when empty, but only a non-empty value is acted on. Any
            // source other than "Detail" is tracked as PlaybackSource_v2, reported through
            // PlaybackSourceReporter when AppUtils.isOneDayPassed is true, and sets the reporter
            // source to "first_play_source"; "Detail" sets it to "Detail:hand".
            if (bundle != null && bundle.containsKey("playback_source")) {
                playSource = bundle.getString("playback_source");
                if (!TextUtils.isEmpty(playSource)) {
                    if (!TextUtils.equals(playSource, "Detail")) {
                        Map<String, String> values = new AnalyticsEvent("PlaybackSource_v2");
                        values.put("playback_source", getPlaySource());
                        Analytics.getInstance().track(values);

                        if (AppUtils.isOneDayPassed(App.getAppContext())) {
                            PlaybackSourceReporter.report(getPlaySource());
                        }
                    }

                    if (TextUtils.equals(playSource, "Detail")) {
                        PlaybackReporter.setPlaySource(playSource + ":hand");
                    } else {
                        PlaybackReporter.setPlaySource("first_play_source");
                    }
                    Log.e(TAG, "doing logPlaySourceEvent: " + Thread.currentThread() + " :" + bundle);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so source logging cannot stop the play request
            // that follows.
            e.printStackTrace();
        }
        Log.e(TAG, "end logPlaySourceEvent: " + Thread.currentThread() + " :" + bundle);
    }

    public String getPlaySource() {
        return playSource;
    }

    public void reportError(int errorCode) {
        // Forwards the code to the tracker's onProgress; nothing happens if the tracker was never
        // built.
        if (playbackErrorHandler != null) {
            playbackErrorHandler.onProgress(errorCode);
        }
    }
}
