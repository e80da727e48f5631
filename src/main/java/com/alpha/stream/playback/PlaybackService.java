/*
 * Hosts the app's media session and media-browser root, turns start intents into session commands,
 * and shows playback state through a foreground notification and a floating window. onCreate
 * injects the playlist manager and song cache, then builds a PlaybackManager around them. The
 * manager's session callback receives transport commands, and the manager reports back through
 * onPlaybackStart, onStateChanged, onSongChanged, onPlaylistChanged and onProgress, which update
 * the session's state, metadata and extras. Start intents go to the media button helper first,
 * then to the coercion-pause and notification actions, and last to the custom play, window and
 * skin actions. A separate AIDL binder lets bound clients read the current queue item and register
 * for playlist updates. State shared between these paths is the session, the floating window
 * reference, the current list URI and the progress bundle.
 */
package com.alpha.stream.playback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.SongParcelableWrapper;
import com.alpha.stream.ui.float_playback.FloatPlaybackWindow;

import java.util.List;

import unnamed.AppComponent2;
import unnamed.ComponentProvider;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.EventTracker;
import unnamed.FloatWindow;
import unnamed.HomeState;
import unnamed.IntentHandler;
import unnamed.LockAlertDialog;
import unnamed.PlaybackControllerWrapper;
import unnamed.MediaUris;
import unnamed.NotificationHelper;
import unnamed.PlaybackListener;
import unnamed.PlaybackLogger;
import unnamed.PlaybackManager;
import unnamed.PlaybackServiceLauncher;
import unnamed.PlaybackState;
import unnamed.PlayerManager;
import unnamed.PreferenceHelper;
import unnamed.QueueInterface;
import unnamed.QueueManager;
import unnamed.ServiceChecker;
import unnamed.SkinManager;
import unnamed.SongCache;
import unnamed.ViewContainer;

public class PlaybackService extends MediaBrowserServiceCompat implements
        FloatWindow.OnDismissListener,
        IntentHandler, PlaybackManager.PlaybackCallback, PlaybackListener {

    /**
     * Handed to the floating window so the window can attach its views through playbackController.
     * The controller is only set in onCreate, so these calls rely on that having run.
     */
    public class FloatWindowBinder extends Binder implements ViewContainer {
        @Override
        public void attachViewWithParams(ViewGroup child, ViewGroup.LayoutParams params) {
            playbackController.attachViewWithParams(child, params);
        }

        @Override
        public void attachView(ViewGroup child) {
            playbackController.attachView(child);
        }
    }

    /**
     * overlay playback window
     */
    private FloatPlaybackWindow floatWindow;
    /**
     * One binder instance is shared by every floating window that this service creates.
     */
    private final FloatWindowBinder binder = new FloatWindowBinder();

    private MediaSessionCompat mediaSession;
    private PlaybackManager playbackController;
    /**
     * Filled by dependency injection in onCreate, which is why it is not final and has no
     * initialiser.
     */
    public PlayerManager playlistManager;
    public SongCache songHolder;
    private Bundle extras;
    /**
     * Holds the list URI built by the last play_song or play_list intent. buildMetadata writes it
     * into the album key, so it stays empty until such an intent arrives.
     */
    private String currentMediaId = "";
    /**
     * Clients register here through playerBinder, and onPlaylistChanged broadcasts to them.
     */
    private RemoteCallbackList<QueueInterface> callbacks = new RemoteCallbackList<>();
    private String logTag = "PlaybackService";
    private EventTracker analytics = Analytics.getInstance();


    @Override
    public IBinder onBind(Intent intent) {

        // Only binds with this action get the queue binder. Every other bind goes to the
        // media-browser implementation. The service re-registers as an observer if it is not
        // already one, so queue updates resume after an unregister.
        if("action.player_provider".equals(intent.getAction())){
            if(playlistManager !=null && !playlistManager.hasObserver(this)){
                playlistManager.registerObserver(this);
            }

            return playerBinder;
        }else {
            return super.onBind(intent);
        }
    }

    private QueueManager.Stub playerBinder = new QueueManager.Stub() {

        @Override
        public void registerCallback(QueueInterface callback) throws RemoteException {
            callbacks.register(callback);
        }

        @Override
        public void unregisterCallback(QueueInterface callback) throws RemoteException {
            callbacks.unregister(callback);
        }

        @Override
        public SongParcelableWrapper getQueue() throws RemoteException {
            // Returns null when there is no current media id or no song matches it. A caller gets
            // a wrapper only when both exist.
            String mediaId = playlistManager.getCurrentMediaId();
            Song song = playlistManager.findSongByMediaId(mediaId);
            SongParcelableWrapper data = null;
            if(!TextUtils.isEmpty(mediaId) && song != null){
                data = new SongParcelableWrapper();
                data.setLabel(mediaId);
                SongParcelable songParcelable = new SongParcelable();
                songParcelable.copyFrom(song);
                data.setSong(songParcelable);
            }
            return data;
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        PlaybackLogger.logServiceCreate();
        ((AppComponent2) ComponentProvider.getComponent(getApplicationContext())).inject(this);
        playlistManager.registerObserver(this);
        // The service is passed in as both the playback callback and the playback listener, so the
        // manager reports back through this class.
        playbackController = new PlaybackManager(this, playlistManager, this, this);

        // Start a new MediaSession
        ComponentName mediaButtonReceiver = new ComponentName(getApplicationContext(),
                CustomMediaButtonReceiver.class);
        // The receiver component is given both in the constructor and as a pending intent below.
        // Either way, media button events reach CustomMediaButtonReceiver.
        mediaSession = new MediaSessionCompat(this, "service", mediaButtonReceiver,  null);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        mediaSession.setCallback(playbackController.getSessionCallback());
        Intent buttonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        buttonIntent.setClass(this, CustomMediaButtonReceiver.class);
        PendingIntent mediaButtonPendingIntent = PendingIntent.getBroadcast(this, 0 , buttonIntent, 0);
        mediaSession.setMediaButtonReceiver(mediaButtonPendingIntent);
        // Publishing the token lets media browser clients and the floating window connect to this
        // session.
        setSessionToken(mediaSession.getSessionToken());
    }


    @Override
    public void onDestroy() {
        // Stopping observation first keeps playlist callbacks from reaching a service that is
        // being torn down.
        if(playlistManager.hasObserver(this)){
            playlistManager.unregisterObserver(this);
        }

        final PlaybackControllerWrapper controller = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
        // Playback is stopped only if the session is active and the controller does not already
        // report STATE_STOPPED. This avoids a second stop, and stop runs before the session is
        // released below.
        if(mediaSession.isActive() && controller.getState() != PlaybackStateCompat.STATE_STOPPED){
            playbackController.stop();
        }
        mediaSession.release();
        NotificationHelper.cancelNotification(getApplicationContext());
        super.onDestroy();
        PlaybackLogger.logServiceDestroy();
        Log.d(logTag, "onDestroy: playbackService");
        // Runs after the session is released and super.onDestroy returns.
        ServiceChecker.ensureServiceRunning(App.getAppContext());
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {

        // Media button intents and coercion-pause or notification actions all return
        // START_NOT_STICKY. Only a custom action that reports itself handled returns START_STICKY.
        if(MediaButtonReceiver.handleIntent(mediaSession, startIntent) != null || handleIntent(startIntent)){
            return START_NOT_STICKY;
        }

        return handleCustomIntent(startIntent) ? START_STICKY : START_NOT_STICKY;
    }

    private boolean handleCustomIntent(Intent startIntent) {
        boolean handled = false;
        if(startIntent != null){
        	String action = startIntent.getAction();

            // The window opens only when both the session and the playback manager are active.
            // Otherwise the action falls through to the other branches and stays unhandled.
            if(mediaSession.isActive() && "action.show_floating_window".equals(action)
                    && playbackController.isActive()){

                showFloatingWindow();
                handled = true;
            }else if("play_song".equals(action) || "play_list".equals(action)) {
                String mediaId = startIntent.getStringExtra("media_id");
                Log.d(logTag, "handleStartCommand: " + mediaId);
                String id = "";
                String type = "";
                // media_id must be present, because Uri.parse cannot take a null string. Its
                // scheme picks the list type.
                String scheme = Uri.parse(mediaId).getScheme();
                if(TextUtils.equals(scheme, "genres_list")){
                    id = MediaUris.getGenresListId(mediaId);
                    type = "genres_list";
                }else if(TextUtils.equals(scheme, "local_list")){
                    String listId = startIntent.getStringExtra("PLAY_LIST_ID");
                    if(TextUtils.isEmpty(listId)){
                        // If the id arrived as a long extra instead of a string, it is converted.
                        // With no such extra at all it becomes "0".
                        listId = String.valueOf(startIntent.getLongExtra("PLAY_LIST_ID", 0));
                    }
                    id = listId;
                    type = "local_list";
                }else if(TextUtils.equals(scheme, "video")){
                    String listId = startIntent.getStringExtra("PLAY_LIST_ID");
                    id = listId;
                    // A video that comes with a list id is treated as a genres list. Without a
                    // list id it is a single video, and id stays null.
                    if(!TextUtils.isEmpty(listId)){
                        type = "genres_list";
                    }else {
                        type = "video";
                    }

                }else{
                    type = "video";
                }

                // A missing song_index reads as 0. For example, scheme local_list with long extra
                // 42 gives restoreListUri("42", "0", "local_list").
                currentMediaId = MediaUris.restoreListUri(id, String.valueOf(startIntent.getExtras().getInt("song_index")),
                        type);

                if(startIntent.hasExtra("song")){
                    Song song = ((SongParcelable)startIntent.getParcelableExtra("song")).toNextPlayerSong();
                    songHolder.cacheSong(song);
                    // The song is cached first and then removed, so the parcelable is not passed
                    // on to playFromMediaId in the extras below.
                    startIntent.removeExtra("song");
                }

                // The extras are taken from a copy of the intent and sent with the media id to the
                // session's transport controls.
                Intent handleIntent = (Intent) startIntent.clone();
                mediaSession.getController().getTransportControls()
                        .playFromMediaId(mediaId, handleIntent.getExtras());
                handled = true;
            } else if("WINDOW_SIZE_MODE".equals(action)){
                if(floatWindow != null && floatWindow.isVisible()){
                    // A missing extra means mode 1. The call is ignored when no window is visible,
                    // and handled stays false, so the result is START_NOT_STICKY.
                    floatWindow.setWindowSizeMode(startIntent.getIntExtra("WINDOW_SIZE_MODE", 1));
                }
            } else if("change_foucs".equals(action)){
                if(floatWindow != null && floatWindow.isVisible()){
                    floatWindow.setFocusable(startIntent.getBooleanExtra("change_foucs", false));
                }
            } else if("change_skin".equals(action)){
                String packageName = startIntent.getStringExtra("skin_pack_name");
                // An empty package name clears the skin listener and re-sends the intent as
                // ACTION_CLOSE, which stops playback and the service.
                if(TextUtils.isEmpty(packageName)){
                    SkinManager.getInstance().setSkinListener(null);
                    startIntent.setAction("ACTION_CLOSE");
                    handleNotificationAction(startIntent);
                }else{
                    SkinManager.getInstance().setSkinPack(App.getAppContext(), packageName);
                }
                handled = true;
            }
        }
        return handled;
    }

    private boolean showFloatingWindow() {
        // The window is created lazily with the app theme and reused until onDismiss clears the
        // reference.
        if(floatWindow == null){
            ContextThemeWrapper wrapper = new ContextThemeWrapper(App.getAppContext(), R.style.AppTheme);
            floatWindow = new FloatPlaybackWindow(wrapper, getSessionToken(), binder);
            floatWindow.setOnDismissListener(this);
        }

        try {

            final PlaybackControllerWrapper controller = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
            MediaMetadataCompat mediaMetadataCompat = controller.getMediaMetadata();
            PlaybackStateCompat playbackStateCompat = controller.getPlaybackState();
            // The session is attached only when both metadata and playback state exist. For each
            // missing one an error code is reported, and the window is still shown below.
            if(mediaMetadataCompat != null && playbackStateCompat != null){
                floatWindow.attachSession();
            }else {
                if(mediaMetadataCompat == null){
                    playbackController.reportError(1002);
                }

                if(playbackStateCompat == null){
                    playbackController.reportError(1003);
                }
            }
        } catch (RemoteException e) {
            Log.e("stream", "Failed to appStart floating window: " + e);
            // A controller RemoteException returns false before the window is shown.
            return false;
        }

        if(floatWindow != null && !floatWindow.isVisible()){
            floatWindow.show();
        }

        return true;
    }

    private void destroyFloatingWindow(){
        if(floatWindow != null){
            floatWindow.destroy();
        }
    }


    /******************************************************************************************************
     *                                               MediaBrowserService method
     **
     ******************************************************************************************************/
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Only this app's own package gets a browser root. Any other client gets null, which
        // refuses its connection.
        return TextUtils.equals(getPackageName(), clientPackageName)
                ? new BrowserRoot("__ROOT__", null) : null;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /******************************************************************************************************
     *                                               PlaybackCallback method
     ******************************************************************************************************/


    @Override
    public void onPlaybackStart() {
        mediaSession.setActive(true);
        // Asks for the window whenever it is missing or hidden. The request comes back through
        // onStartCommand, where handleCustomIntent also requires an active session and manager.
        if(floatWindow != null && !floatWindow.isVisible() || floatWindow == null){
            PlaybackServiceLauncher.startAction(getApplicationContext(), "action.show_floating_window");
        }
    }

    @Override
    public void onPlaybackStopped(){
        final PlaybackControllerWrapper controller = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
        // Teardown happens only if the controller really reports STATE_STOPPED. Any other state
        // leaves the session, foreground status and window as they are.
        if(controller.getState() == PlaybackStateCompat.STATE_STOPPED){
            mediaSession.setActive(false);
            stopForeground(true);
            destroyFloatingWindow();
            NotificationHelper.cancelNotification(getApplicationContext());
        }
    }

    @Override
    public void onStateChanged(PlaybackStateCompat state) {
        mediaSession.setPlaybackState(state);

        // STOPPED and NONE states only update the session. They never touch the notification.
        if(state.getState() != PlaybackStateCompat.STATE_STOPPED && state.getState() != PlaybackStateCompat.STATE_NONE){
            Notification playbackStateNotification = NotificationHelper.updatePlaybackState(getApplicationContext(), state);
            final PlaybackControllerWrapper controller = new PlaybackControllerWrapper(mediaSession.getController(), "undefine");
            if(canShowNotification() && mediaSession.isActive()){
                // If there is no notification to update, a fresh one is built from the current
                // metadata. The update is then called again to get the notification posted below.
                if(playbackStateNotification == null){
                    NotificationHelper.buildNotification(getApplicationContext(), controller.getMediaMetadata(), state.getState(), false);
                }

                // Every startForeground call in this class uses id 17, so each one replaces the
                // same notification.
                startForeground(17, NotificationHelper.updatePlaybackState(getApplicationContext(), state));
            }
        }

    }

    protected boolean canShowNotification() {
        // Notifications are suppressed while the keyguard is locked.
        return !PlaybackState.isKeyguardLocked(getApplicationContext());
    }

    @Override
    public void onSongChanged(int index, Song songData){
        Log.d("stream", "update mediaSession meta data: " + songData.getTitle());
        // With playback disabled, the session keeps its old metadata and no notification is
        // posted.
        if(App.playbackEnabled){
            MediaMetadataCompat metadata = buildMetadata(songData);
            mediaSession.setMetadata(metadata);
            if(canShowNotification() && mediaSession.isActive()){
                // The new notification starts in the paused state and carries the song's favorite
                // flag.
                startForeground(17, NotificationHelper.buildNotification(getApplicationContext(), metadata, PlaybackStateCompat.STATE_PAUSED, songData.isFavorite()));
            }
        }
    }

    private MediaMetadataCompat buildMetadata(Song songData) {
        // The media id is the song's video URI. The album key carries the list URI from the last
        // play intent, not an album name.
        return new MediaMetadataCompat.Builder().putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,MediaUris.videoUri(songData.getYoutubeId()))
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, songData.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, songData.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, songData.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, songData.getThumbnail())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentMediaId)
                .build();
    }


    @Override
    public void onPlaylistChanged(String title, List<Song> songs) {
        if(callbacks == null){
            return;
        }
        try {
            // beginBroadcast and finishBroadcast must pair, hence the finally. A RemoteException
            // from one client is logged and the rest are still notified, and an out-of-range
            // current index throws past the loop.
            int length = callbacks.beginBroadcast();
            SongParcelable songParcelable = new SongParcelable();
            Song song = songs.get(playlistManager.getCurrentIndex());
            songParcelable.copyFrom(song);
            // An empty current id means no client is notified, but the broadcast still begins and
            // finishes.
            String currentId = playlistManager.getCurrentMediaId();
            for(int i = 0; i< length; i++){
                if(!TextUtils.isEmpty(currentId)){
                    try {
                        callbacks.getBroadcastItem(i).enqueue(currentId, songParcelable);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }finally {
            callbacks.finishBroadcast();
        }
    }


    /**
     * ***************************************************************************
     *                                  Float window callback method
     * ***************************************************************************
     */

    @Override
    public void onDismiss(FloatWindow closed) {
        // Only the current window's dismissal clears the reference, so an older window closing
        // cannot drop a newer one.
        if (floatWindow == closed) {
            floatWindow = null;
        }
    }

    /**
     * **************************************************************************
     *                              IntentHandler method(Notification action)
     * **************************************************************************
     */

    @Override
    public boolean handleIntent(Intent intent) {
       // The checks short-circuit in order. The last one always returns false, so an intent that
       // matches neither of the first two counts as unhandled.
       return handleCoercionPause(intent) || handleNotificationAction(intent) || handleNoopIntent(intent);
    }

    protected boolean handleCoercionPause(Intent intent) {
        // Starts as true, but it stays true only for ACTION_COERCION_PAUSE. A null intent, an
        // empty action or any other action returns false.
        boolean handled = true;
        if(intent != null && !TextUtils.isEmpty(intent.getAction())){
            if("ACTION_COERCION_PAUSE".equals(intent.getAction())){
                boolean lockShowing = intent.getBooleanExtra("RESULT", false);
                // When RESULT is false or missing, the intent is still reported handled but
                // nothing happens.
                if(lockShowing){
                    playbackController.handlePause();
                }
                if(lockShowing && mediaSession.isActive()){
                    mediaSession.setActive(false);

                    // After deactivating, the service stays in the foreground with the idle
                    // notification in place of the playback one. The alert is shown unless its
                    // preference has been set to false.
                    startForeground(17, NotificationHelper.buildIdleNotification(App.getAppContext()));
                    if(PreferenceHelper.getBoolean("SHOW_AGAIN_LOCK_ALERT", true)){
                        new LockAlertDialog(App.getAppContext()).show();
                    }
                }
            }else{
                handled = false;
            }

        }else{
            handled = false;
        }
        return handled;
    }

    @Override
    public void onProgress(float played, float duration) {
        // One bundle is created lazily and reused. Each call overwrites both keys and pushes the
        // whole bundle to the session.
        if(extras == null){
            extras = new Bundle();
        }
        extras.putFloat("current_second", played);
        extras.putFloat("duration", duration);
        mediaSession.setExtras(extras);
    }

    private boolean handleNotificationAction(Intent startIntent) {
       boolean handled = false;
        if(startIntent != null && startIntent.getAction() != null){
            // This runs for every non-null action, including ones the switch does not handle,
            // before any command is sent.
            ensureForeground(startIntent);
            PlaybackControllerWrapper controllerWrapper = new PlaybackControllerWrapper(mediaSession.getController(), "notification");
            switch (startIntent.getAction()){
                case "ACTION_PAUSE":

                    Log.d("stream", "--------------ACTION_PAUSE---------------");

                    // Pause is sent only when the session is active and has a playback state.
                    if(mediaSession.isActive() && controllerWrapper.getPlaybackState() != null){
                        controllerWrapper.pause();
                    }

                    handled = true;
                    break;

                case "ACTION_PLAY$PAUSE":
                    Log.d("stream", "--------------ACTION_PLAY---------------");
                    if(mediaSession.isActive() && controllerWrapper.getPlaybackState() != null){
                        // Acts as a toggle: playing pauses, and paused plays. A stopped session is
                        // left stopped.
                        if(!controllerWrapper.isPlaying()){
                            if(controllerWrapper.getState() != PlaybackStateCompat.STATE_STOPPED){
                                controllerWrapper.play();
                            }

                        }else{
                            controllerWrapper.pause();
                        }

                    }

                    handled = true;
                    break;

                case "ACTION_NEXT":
                    Log.d("stream", "--------------NEXT---------------");
                    // Skip next and skip previous are sent even when the session is inactive.
                    controllerWrapper.skipToNext();
                    handled = true;
                    break;

                case "ACTION_PREVIOUS":
                    Log.d("stream", "--------------PREVIOUS---------------");
                    controllerWrapper.skipToPrevious();
                    handled = true;
                    break;

                case "ACTION_LIKE_SONG":
                    // This action breaks out with handled still false, so it counts as unhandled.
                    break;
                case "ACTION_CLOSE":
                    Log.d("stream", "--------------CLOSE---------------");
                    controllerWrapper.stop();
                    NotificationHelper.cancelNotification(getApplicationContext());
                    stopSelf();
                    try{
                        // An analytics failure is caught, so it cannot interrupt the close, and
                        // the action is still handled.
                        analytics.track(new AnalyticsEvent("FloatWindow")
                                .add("action", "close")
                                .add("home_state", HomeState.getStateName())
                                .add("event_source", "notification"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    handled = true;
                    break;
                case "ACTION_SLEEP_TIMER":
                    if(mediaSession.isActive() && controllerWrapper.getPlaybackState() != null){
                        // With playback disabled the pause is skipped, but the timer action is
                        // still reported handled.
                        if(App.playbackEnabled) {
                            controllerWrapper.pause();
                        }
                    }

                    handled = true;
                    break;
            }
        }
        return  handled;

    }

    protected void ensureForeground(Intent startIntent) {
        // ACTION_CLOSE is skipped because that branch stops the service. Other actions under a
        // locked keyguard put the service in the foreground with the idle notification.
        if(!"ACTION_CLOSE".equals(startIntent.getAction())){
            if(PlaybackState.isKeyguardLocked(getApplicationContext())){
                startForeground(17, NotificationHelper.buildIdleNotification(App.getAppContext()));
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("service", "vCardService onTaskRemoved.");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(logTag, "onUnbind: " + this);
        return super.onUnbind(intent);
    }

    private boolean handleNoopIntent(Intent intent) {
        // A constant false, the last link in handleIntent's chain.
        return false;
    }

}
