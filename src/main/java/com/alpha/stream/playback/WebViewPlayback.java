/*
 * Adapts an embedded YouTube player view to the Player interface, turning its callbacks into
 * state, progress, error and completion events for a single listener. playSong records the target
 * video and then does one of three things: it resumes the video, loads it at once if the view is
 * ready, or leaves the load for onReady. The shared App.isAllowAction flag, mirrored in
 * preferences, gates every loadVideo call. Each load clears it, and it opens again once the
 * requested video reports a second above zero, or when setPlaying tears the view down. playerState
 * is written both by setPlaybackState and by the raw player callback, so getPosition and isPlaying
 * reflect whichever ran last. Side effects include saving the song to history, accumulating played
 * seconds, and one-shot 10 and 20 second milestones kept in preferences.
 */
package com.alpha.stream.playback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.pierfrancescosoffritti.youtubeplayer.AbstractYouTubeListener;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayer;
import com.pierfrancescosoffritti.youtubeplayer.YouTubePlayerView;

import rx.Observable;
import rx.schedulers.Schedulers;

import unnamed.ActionCallback;
import unnamed.AnalyticsEvent;
import unnamed.AppComponent2;
import unnamed.AppUtils;
import unnamed.DurationFormatter;
import unnamed.EventTracker;
import unnamed.InjectorRegistry;
import unnamed.LocalStore;
import unnamed.NetworkUtils;
import unnamed.NewUserPlaybackDurationReporter;
import unnamed.NewUserPlaybackSecondsReporter;
import unnamed.NewUserPlayerDownloadReporter;
import unnamed.PlaybackLogger;
import unnamed.PlaybackReporter;
import unnamed.PlaybackState;
import unnamed.Player;
import unnamed.PlayerUrlBuilder;
import unnamed.PreferenceHelper;
import unnamed.SongConverter;

public class WebViewPlayback implements Player {
    /**
     * Public so component.inject in the constructor can fill it; it is used for error and
     * playback-duration events.
     */
    public EventTracker analytics;

    /**
     * Injected store that receives each newly loaded song as a history entry on the io scheduler.
     */
    public LocalStore songRepository;
    private final Context context;
    private Player.PlayerListener listener;
    /**
     * Holds codes from two sources: the values passed to setPlaybackState, and the raw states from
     * onStateChange. Code 3 counts as playing, and code 2 with the same song lets playSong resume
     * without reloading.
     */
    private int playerState = 0;
    private String videoId;
    private String title;
    /**
     * Null until initPlayerView creates it, and set back to null by the teardown in setPlaying.
     */
    private YouTubePlayerView playerView;
    /**
     * Set by onReady and cleared on teardown; loading, seeking and quality changes all wait for
     * it.
     */
    private boolean isReady;
    /**
     * Length in seconds from onVideoDuration; it bounds seeks in setVolume and is added to the
     * played total on completion.
     */
    private float videoDuration = 0.0f;
    private float currentSecond = 0.0f;
    /**
     * Resume offset in milliseconds, divided by 1000f when loading, so 90500 starts the video at
     * 90.5 seconds.
     */
    private long startTimeMillis = 0;

    /**
     * Loaded from preferences so that each milestone report fires at most once across app
     * launches.
     */
    private boolean reached10Seconds;
    private boolean reached20Seconds;

    public WebViewPlayback(Context context) {
        this.context = context;
        AppComponent2 component = (AppComponent2) InjectorRegistry.get(context.getApplicationContext());
        // Injection must happen here, before any player callback or history write reads analytics
        // or songRepository.
        component.inject(this);
        reached10Seconds = PreferenceHelper.getBoolean("PLAYBACK_10SECONDS_FLAG", false);
        reached20Seconds = PreferenceHelper.getBoolean("PLAYBACK_20SECONDS_FLAG", false);
    }

    @Override
    public View getView() {
        return playerView;
    }

    /**
     * Builds the player view, or re-initializes it, when it is missing or not yet ready; getView
     * returns null until this has run.
     */
    @Override
    public void stop() {
        PlaybackLogger.logWebViewStart();
        initPlayerView();
    }

    /**
     * Tears the view down fully. It detaches the view from its parent, releases it and forgets the
     * video id, so the next playSong counts as a song change. It also reopens isAllowAction so
     * that a fresh view can load.
     */
    @Override
    public void setPlaying(boolean playOnReady) {
        setPlaybackState(1);
        if (playerView != null) {
            ViewParent viewParent = playerView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(playerView);
            }
            playerView.release();
            playerView.addListener(null);
            playerView = null;
            isReady = false;
            videoId = null;
            title = null;
            App.isAllowAction = true;
            PreferenceHelper.putBoolean("is_allow_action", true);
            Log.d("isAllowAction", "stop: true");

            PlaybackLogger.logWebViewDestroy();

        }
    }

    /**
     * Returns the last stored state code, not a time offset.
     */
    @Override
    public int getPosition() {
        return playerState;
    }

    @Override
    public boolean isPlaying() {
        return playerState == 3;
    }

    @Override
    public void playSong(Song item) {
        // TextUtils.equals treats two nulls as equal, so the first call with a non-null id always
        // counts as a change.
        boolean songChanged = !TextUtils.equals(item.getYoutubeId(), videoId);
        if (songChanged) {
            videoId = item.getYoutubeId();
            title = item.getTitle();
            // Only SongForNextPlayer carries a resume offset; every other song starts from zero.
            if (item instanceof SongForNextPlayer){
                startTimeMillis = ((SongForNextPlayer) item).contentDetails.current;
            } else {
                startTimeMillis = 0;
            }
        }
        // Paused (code 2) on the same song with a live view: resume in place rather than
        // reloading.
        if (getPosition() == 2 && !songChanged && playerView != null) {
            playerView.playVideo();

        } else {
            // Already playing the same song: return early, which also skips the
            // setPlaybackState(0) at the end.
            if (getPosition() == 3 && !songChanged) {
                return;
            }
            loadCurrentVideo();

            // A history entry is written only on the load path, never on resume. The conversion,
            // timestamping and repository write all run on the io scheduler, so the caller's
            // thread is not blocked.
            Observable.just(SongConverter.toSongEntity(item, 1L))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            updateAndSave((SongEntity) o);
                        }

                        void updateAndSave(SongEntity songEntity) {
                            // Entities without an id are dropped rather than stored.
                            if (songEntity == null || TextUtils.isEmpty(songEntity.getId()))
                                return;
                            songEntity.setLastEditTime(System.currentTimeMillis());
                            songRepository.addHistorySong(songEntity);

                        }
                    }, new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            reportError((Throwable) o);
                        }

                        void reportError(Throwable throwable) {
                            // Failures in the history write are only reported as an analytics
                            // event carrying the exception message.
                            analytics.track(new AnalyticsEvent("Crashlytics")
                                    .add("msg", throwable.getMessage())
                            );
                        }
                    });
        }
        // Reached after a resume or a load; it stores code 0 and may pause playback if the network
        // is not allowed.
        setPlaybackState(0);

    }


    private final YouTubePlayer.YouTubeListener playerListener = new AbstractYouTubeListener() {
        @Override
        public void onReady() {
            super.onReady();

            if (AppUtils.isOneDayPassed(App.getAppContext())) {
                NewUserPlayerDownloadReporter.reportPlayerDownload();
            }

            PlaybackLogger.logWebViewReady();

            // Marking ready before the check lets a song requested before readiness load here,
            // which is the deferred half of loadCurrentVideo.
            isReady = true;
            if (!TextUtils.isEmpty(videoId) && playerView != null && App.isAllowAction) {
                Log.d("isAllowAction", "onReady: false");

                App.isAllowAction = false;
                PreferenceHelper.putBoolean("is_allow_action", false);

                playerView.loadVideo(videoId, title, startTimeMillis/1000f);

            }
        }

        @Override
        public void onStateChange(int state) {
            super.onStateChange(state);
            Log.d("WebViewPlayback", "WebViewPlayer state changed: " + state);
            // Runs before playerState is overwritten, so a locked keyguard pauses on any incoming
            // state except 2.
            pauseWhenBackgrounded(state);
            playerState = state;
            // Maps raw player states to listener codes. Raw 1 becomes 3, ends buffering and counts
            // as a successful play. Raw 3 becomes 2 and starts buffering. Raw 2 stays 2. Raw 0 is
            // completion.
            switch (state) {
                case 1:
                    setPlaybackState(3);
                    PlaybackReporter.endBuffering();
                    PlaybackReporter.reportPlaySuccess();
                    break;

                case 3:
                    setPlaybackState(2);
                    PlaybackReporter.startBuffering();
                    break;

                case 2:
                    setPlaybackState(2);
                    break;
                case 0:
                    if (listener != null) {

                        listener.onCompleted();
                        // calc playback seconds
                        int playedSeconds = PreferenceHelper.getInt("PLAYBACK_DURATION", 0);
                        // The compound assignment truncates the float sum to int, so 100 stored
                        // seconds plus a 215.6 second video stores 315.
                        playedSeconds += videoDuration;
                        PreferenceHelper.putInt("PLAYBACK_DURATION", playedSeconds);

                        analytics.track(new AnalyticsEvent("PlaybackDuration")
                                .add("SongDuration", DurationFormatter.formatDurationMinutes(playedSeconds)));

                        NewUserPlaybackDurationReporter.reportPlaybackDuration(getContext(), playedSeconds);


                    }
                    break;
                default:
                    break;
            }

            // Only raw states 1 and 3 count as playing in the is_playing preference.
            if (state == 1 || state == 3){
                PreferenceHelper.putBoolean("is_playing", true);

            }else {
                PreferenceHelper.putBoolean("is_playing", false);
            }
        }

        @Override
        public void onError(int errorCode) {
            super.onError(errorCode);

            Log.d("WebViewPlayback", "WebViewPlayer onError: " + errorCode);

            PlaybackReporter.reportPlayFailure(errorCode);

            if (listener != null) {
                // The error code is forwarded through onProgress.
                listener.onProgress(errorCode);
            }

        }


        @Override
        public void onCurrentSecond(float second, String videoId) {
            super.onCurrentSecond(second, videoId);
            // currentSecond is stored with its fraction but compared against the whole-second part
            // of the new value.
            if (currentSecond != (int) second) {
                currentSecond = second;
                notifyCurrentSecond(currentSecond);
            }

            // The first positive tick of the requested video reopens isAllowAction, allowing the
            // next load.
            if (second > 0 && TextUtils.equals(videoId, WebViewPlayback.this.videoId)) {
                App.isAllowAction = true;
                PreferenceHelper.putBoolean("is_allow_action", true);

            }

            checkMilestones(second);
        }

        private void checkMilestones(float second) {
            // Because of the else-if, each tick reports at most one milestone. A first tick at 25
            // seconds with neither flag set reports only the 10-second mark, and the 20-second
            // mark follows on a later tick.
            if (second > 10 && !reached10Seconds) {
                NewUserPlaybackSecondsReporter.reportTenSecondsPlayed(context);
                reached10Seconds = true;
                PreferenceHelper.putBoolean("PLAYBACK_10SECONDS_FLAG", true);

            } else if (second > 20 && !reached20Seconds) {
                NewUserPlaybackSecondsReporter.reportTwentySecondsPlayed(context);
                reached20Seconds = true;
                PreferenceHelper.putBoolean("PLAYBACK_20SECONDS_FLAG", true);

            }
        }

        @Override
        public void onVideoDuration(float duration) {
            super.onVideoDuration(duration);
            Log.d("WebViewPlayback", "onVideoDuration : " + duration);
            videoDuration = duration;
        }
    };

    private void initPlayerView() {
        // An existing view that is not ready is initialized again. A missing one is created, given
        // the built player URL when it is non-empty, put on a hardware layer and given the
        // video_player id.
        if (playerView == null || !isReady) {
            if (playerView != null) {
                playerView.initialize(playerListener, true);
                PlaybackLogger.logWebViewInit();
            } else {
                Log.d("WebViewPlayback", "------------------createPlayerViewIfNeeded: -------------------------");
                playerView = new YouTubePlayerView(context);
                String url = PlayerUrlBuilder.buildPlayerUrl(getContext());
                if (!TextUtils.isEmpty(url)) {
                    playerView.setPlayerUrl(url);
                }
                playerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                playerView.initialize(playerListener, true);
                PlaybackLogger.logWebViewInit();
                playerView.setId(R.id.video_player);
            }
        }
    }

    private void loadCurrentVideo() {
        initPlayerView();
        PlaybackReporter.startLoading();

        // When the view is not ready yet, nothing is loaded here; onReady loads the stored videoId
        // instead.
        if (isReady && playerView != null && App.isAllowAction) {
            App.isAllowAction = false;
            PreferenceHelper.putBoolean("is_allow_action", false);

            playerView.loadVideo(videoId, title, startTimeMillis / 1000f);
        }
    }

    @Override
    public void release() {
        if (playerView != null) {
            playerView.pauseVideo();

            PlaybackReporter.resetLoading();
        }
    }

    @Override
    public void setVolume(float volume) {
        // Treats the argument as a position in seconds and seeks only within 0 to videoDuration;
        // for example, 42.7 seeks to 42.
        if (isReady && volume >= 0 && volume <= videoDuration) {
            if (playerView != null) {
                playerView.seekTo((int) volume);
            }
        }
    }

    @Override
    public void playAt(int position, boolean playOnReady) {
        // Forwards the arguments to setQuality, and only once the player is ready.
        if (isReady) {
            playerView.setQuality(position, playOnReady);
        }
    }

    @Override
    public void setListener(Player.PlayerListener listener) {
        this.listener = listener;
    }

    public Context getContext() {
        return context;
    }

    protected void pauseWhenBackgrounded(int state) {
        // While the keyguard is locked, any state other than 2 pauses playback through release.
        if (PlaybackState.isKeyguardLocked(getContext()) && state != 2) {
            release();
        }
    }

    private void notifyCurrentSecond(float currentSecond) {
        // Reports the current second together with the total duration through onSizeChanged.
        if (listener != null) {
            listener.onSizeChanged(currentSecond, videoDuration);
        }
    }

    private void setPlaybackState(int state) {
        // Stored even when there is no listener.
        playerState = state;
        if (listener != null) {
            // Codes 7, 1 and 2 are always forwarded. Any other code is forwarded directly only
            // when the network is allowed; otherwise playback is paused first and the code is
            // still forwarded.
            if (state == 7) {
                listener.onStateChanged(state);
            } else if (state == 1 || NetworkUtils.isNetworkAllowed(App.getAppContext()) || state == 2) {
                listener.onStateChanged(state);
            } else {
                // stop playback if the network is not allowed
                release();

                listener.onStateChanged(state);
            }
        }
    }
}
