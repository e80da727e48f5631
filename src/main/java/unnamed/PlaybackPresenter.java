/*
 * Connects a view to the playback service's media session and relays playback state, metadata and
 * progress to it. getBrowserAsync lazily builds and connects a MediaBrowserCompat. On connection,
 * connectController creates the controller, registers controllerCallback and pushes the current
 * state. Only after that is the browser emitted to waiting subscribers, which is why playSong can
 * use the transport controls once the browser arrives. Progress updates also persist a JSON
 * snapshot of the playing song to preferences. A "stop" session event, or onDestroy, disconnects
 * and clears the browser and controller, so the next getBrowserAsync starts a new connection.
 * showFloatingWindow sends the service a window rectangle.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.App;
import com.alpha.stream.data.item.LocalHistorySong;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalSong;

import org.json.JSONObject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class PlaybackPresenter<V extends PlaybackView> extends BasePresenter<V>
        implements Lifecycle {
    private final Context context;
    /**
     * Resolved once, from the application context, in the constructor.
     */
    private ComponentName componentName;

    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;
    /**
     * Set by connectionCallback; it goes false on suspension while the browser is kept.
     */
    private boolean connected;
    private ViewGroup container;

    /**
     * A BehaviorSubject replays the browser it last emitted to late subscribers. A new subject is
     * made for each new browser, so an error or browser from an earlier connection is not
     * replayed.
     */
    private BehaviorSubject<MediaBrowserCompat> connectionSubject = BehaviorSubject.create();
    private EventTracker logger = Analytics.getInstance();

    final private MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {

                @Override
                public void onConnected() {
                    super.onConnected();
                    if (context != null) {
                        try {
                            connected = true;
                            // connected is set before this call and is not reset if it throws.
                            connectController(mediaBrowser.getSessionToken());

                        } catch (RemoteException e) {
                            Log.e("stream", "could not connect media controller: " + e);
                            connectionSubject.onError(e);

                            AnalyticsEvent evt = new AnalyticsEvent("Crashlytics");
                            evt.put("msg2", "onConnected: failed:" + e.getMessage());
                            logger.track(evt);
                            return;
                        }
                        // Emitted only after connectController has stored the controller, so
                        // subscribers can already use getTransportControls.
                        connectionSubject.onNext(mediaBrowser);
                    }
                }

                @Override
                public void onConnectionSuspended() {
                    super.onConnectionSuspended();
                    // The browser is kept, so getBrowserAsync returns the existing subject, which
                    // replays the browser it last emitted.
                    connected = false;
                }
            };

    final private MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                // Counts progress updates; the snapshot is saved when the count is 0 to 4, and at
                // 5 the count resets without saving.
                int saveCount = 0;
                @Override
                public void onPlaybackStateChanged(PlaybackStateCompat state) {
                    super.onPlaybackStateChanged(state);
                    if (state != null) {
                        if(getView() != null){
                            getView().showPlaybackState(state);
                            Log.d("stream", "onPlaybackStateChanged: " + this + " : " + getView());
                        }
                    }

                }

                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    super.onMetadataChanged(metadata);
                    if (metadata != null && getView() != null) {
                        getView().showMetadata(metadata);
                    }
                }

                @Override
                public void onExtrasChanged(Bundle extras) {
                    super.onExtrasChanged(extras);
                    String lately_song_json;
                    if (extras != null && getView() != null
                            && extras.containsKey("current_second") && extras.containsKey("duration")) {
                        float currentSecond = extras.getFloat("current_second");
                        float duration = extras.getFloat("duration");

                        // Out-of-range progress is dropped. Example: current 12.5 with duration 10
                        // shows nothing and saves nothing.
                        if (currentSecond >= 0 && duration >= 0 && currentSecond <= duration) {
                            getView().showProgress(currentSecond, duration);

                                // Stores the song info on five updates, then skips one.
                                if (saveCount < 5) {
                                    lately_song_json = getPlayStringForm(extras);
                                    PreferenceHelper.putString("lately_play_song_info", lately_song_json);
                                    saveCount++;
                                } else {
                                    saveCount = 0;
                                }
                        }
                    }

                }

                private String getPlayStringForm(Bundle extras) {
                    JSONObject json = new JSONObject();
                    // If no metadata is available, the first getString throws, the catch swallows
                    // it, and "{}" is returned and stored.
                    MediaMetadataCompat metadataCompat = getMetadata();
                    if (extras != null) {
                        try {
                            String songId = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                            // The album field carries a restore descriptor, which MediaUris splits
                            // into list id, song index and list type.
                            String restoreType = metadataCompat.getString(MediaMetadataCompat.METADATA_KEY_ALBUM);
                            CharSequence title = metadataCompat.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
                            CharSequence subTitle = metadataCompat.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
                            CharSequence thumb_nail = metadataCompat.getText(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);

                            String youtube_id = MediaUris.getVideoId(songId);
                            String listId = MediaUris.getRestoreListId(restoreType);
                            int index = MediaUris.getRestoreSongIndex(restoreType);
                            String listType = MediaUris.getRestoreType(restoreType);
                            // Without a video id the JSON stays empty; otherwise the optional text
                            // fields are added only when non-empty.
                            if (!TextUtils.isEmpty(youtube_id)) {
                                double current = extras.getFloat("current_second");
                                double duration = extras.getFloat("duration");
                                json.put("youtube_id", youtube_id);
                                if (!TextUtils.isEmpty(title)) json.put("title", title.toString());
                                if (!TextUtils.isEmpty(subTitle)) json.put("subtitle", subTitle.toString());
                                if (!TextUtils.isEmpty(thumb_nail))
                                    json.put("thumbnail", thumb_nail.toString());
                                if (!TextUtils.isEmpty(listId)) json.put("playlist_id", listId);
                                json.put("song_index", index);
                                json.put("type", listType);
                                json.put("current", current);
                                json.put("duration", duration);
                            }
                            Log.d("lll", "getPlayStringForm: media id = " + songId + " song id = " + youtube_id + " title = " + title + " subtitle = " + subTitle + " playlist_id = " + listId + " song_index = " + index);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    return json.toString();
                }

                @Override
                public void onSessionEvent(String event, Bundle extras) {
                    super.onSessionEvent(event, extras);
                    // A "stop" event from the session triggers stopPlayback.
                    if (event != null && event.equals("stop")) {
                        stopPlayback();
                    }
                }
            };

    public PlaybackPresenter(Context context, V view) {
        super(view);
        this.context = context;
        componentName = PlaybackServiceLauncher.getComponent(context.getApplicationContext());
    }

    /**
     * Tears down the browser, whether connected, connecting or suspended. The callback is unregistered before the
     * controller is dropped, so the old session stops reaching this view. The next getBrowserAsync
     * builds a new browser.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
            MediaControllerCompat controllerCompat = getController();
            if (controllerCompat != null) {
                controllerCompat.unregisterCallback(controllerCallback);
            }
            mediaBrowser = null;
            mediaController = null;
            connected = false;
        }
    }

    /**
     * Three cases: connected returns the browser at once; a browser that is connecting or
     * suspended shares the current subject; with no browser, a fresh subject is made before the
     * new browser connects, so onConnected emits into it.
     */
    public Observable<MediaBrowserCompat> getBrowserAsync() {
        if (connected) {
            return Observable.just(mediaBrowser);
        } else {
            if (mediaBrowser == null) {
                connectionSubject = BehaviorSubject.create();
                mediaBrowser = new MediaBrowserCompat(context, componentName, connectionCallback, null);
                mediaBrowser.connect();
            }
            return connectionSubject.asObservable();
        }
    }

    public Observable<String> playSong(LocalSong song) {
        // The connection starts as soon as playSong is called, but the play command is sent only
        // when the result is subscribed and a browser is emitted.
        return getBrowserAsync().map(new MapFunction<MediaBrowserCompat, String>() {
            @Override
            public String call(MediaBrowserCompat mediaBrowser) {
                String id = song.getYoutubeId();
                // History songs play as a video URI and liked songs as a local list URI at 0L. Any
                // other LocalSong returns its raw id without starting playback.
                if (song instanceof LocalHistorySong) {
                    id = MediaUris.videoUri(song.getYoutubeId());
                    getTransportControls().playFromMediaId(id, null);
                }else if(song instanceof LocalLikedSong){
                    id = MediaUris.localListUri(song.getYoutubeId(), 0L);
                    getTransportControls().playFromMediaId(id, null);
                }
                return id;
            }
        });
    }

    public void attachContainer(ViewGroup container, ViewGroup.LayoutParams layoutParams) {
        this.container = container;
        // The service is asked to show the floating window at the container's bounds.
        showFloatingWindow((View) this.container);
    }

    public void detachContainer(ViewGroup viewGroup) {
        this.container = null;
    }

    public MediaControllerCompat.TransportControls getTransportControls() {
        if (context != null) {
            MediaControllerCompat controllerCompat = getController();
            if (controllerCompat != null) {
                return controllerCompat.getTransportControls();
            }
        }
        // Null until a connection has set the controller, and again after onDestroy.
        return null;
    }

    public boolean isReady() {
        return connected && mediaBrowser != null && mediaController != null;
    }

    public MediaMetadataCompat getMetadata() {
        if (context == null) {
            AnalyticsEvent evt = new AnalyticsEvent("MediaMetadataCompat");
            evt.put("Log", "context == null || context.isFinishing");
            evt.put("ClassName", "PlaybackPresenter");
            logger.track(evt);
        } else {
            MediaControllerCompat controllerCompat = getController();
            if (controllerCompat == null) {
                AnalyticsEvent evt = new AnalyticsEvent("MediaMetadataCompat");
                evt.put("Log", "controller == null");
                evt.put("ClassName", "PlaybackPresenter");
                logger.track(evt);
            } else {
                // A missing controller or metadata is reported to analytics; null is returned in
                // those cases.
                if (controllerCompat.getMetadata() == null) {
                    AnalyticsEvent evt = new AnalyticsEvent("MediaMetadataCompat");
                    evt.put("Log", "controller.getMetadata() == null");
                    evt.put("ClassName", "PlaybackPresenter");
                    logger.track(evt);
                }
                return controllerCompat.getMetadata();
            }
        }
        return null;
    }

    /**
     * State and metadata are read once after registering, so the view is filled without waiting
     * for the next change.
     */
    private void connectController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat controllerCompat = new MediaControllerCompat(context, token);
        mediaController = controllerCompat;

        controllerCompat.registerCallback(controllerCallback);

        PlaybackStateCompat state = controllerCompat.getPlaybackState();
        if (state != null && getView() != null) {
            getView().showPlaybackState(state);
        }

        MediaMetadataCompat metadata = controllerCompat.getMetadata();
        if (metadata != null && getView() != null) {
            getView().showMetadata(metadata);
        }
    }

    public MediaControllerCompat getController() {
        return mediaController;
    }

    private int getStatusBarHeight() {
        int resourceId = App.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns -1 when the dimension resource isn't found.
        return resourceId > 0 ? App.getAppContext().getResources().getDimensionPixelSize(resourceId) : -1;
    }

    public boolean showFloatingWindow(View parent) {
        int[] location = new int[2];
        float[] rect = new float[4];

        if(parent == null){
            // Without a parent, the last saved window position is used, with default offsets of
            // 300dp and 60dp, and the size comes from FloatWindowSize.
            rect[0] = PreferenceHelper.getFloat("LAST_WINDOW_X", DensityUtil.dp2px(App.getAppContext(), 300.0F));
            rect[1] = PreferenceHelper.getFloat("LAST_WINDOW_Y", DensityUtil.dp2px(App.getAppContext(), 60.0F));
            rect[2] = FloatWindowSize.getFloatWindowWidth(App.getAppContext());
            rect[3] = FloatWindowSize.getFloatWindowHeight(App.getAppContext());
        }else {
            parent.getLocationInWindow(location);
            rect[0] = location[0];
            // Window coordinates are shifted up by the status bar height unless App.statsEnabled.
            // Example: y = 300 with a 72px bar gives 228.
            rect[1] = App.statsEnabled ? location[1] : location[1] - getStatusBarHeight();
            rect[2] = parent.getWidth();
            rect[3] = parent.getHeight();
            if(rect[2] == 0 || rect[3] == 0){
                // A parent that isn't laid out yet has zero size; false is returned and the
                // service is not contacted.
                return false;
            }
        }

        Intent window = new Intent();
        // The service receives {x, y, width, height} as a float array under "window_location",
        // with action "Window".
        window.putExtra("window_location", rect);
        window.setAction("Window");
        PlaybackServiceLauncher.startService(context, window);
        return true;
    }

    /**
     * A paused state at position 0 is shown first, because onDestroy unregisters the callback and
     * no later state arrives.
     */
    private void stopPlayback() {
        getView().showPlaybackState(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PAUSED, 0L, 0.0f).build());
        onDestroy();
    }
}
