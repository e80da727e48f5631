/*
 * Connects a row of transport controls (play/pause, previous/next, seek bar, shuffle, loop, like,
 * bad song, HD, full screen, feedback) to the media controller supplied by a PlaybackPresenter.
 * The presenter pushes state, metadata and progress through showPlaybackState, showMetadata and
 * showProgress; each updates the widgets here and then forwards the same call to every listener.
 * Clicks build a fresh PlaybackControllerWrapper tagged with the playback source. Like queries and
 * changes run on the io scheduler and return on the main thread to actionHandler, and release
 * cancels them. Shuffle and loop state live in the PLAYBACK_PATTERN preference. setLocalDataSource
 * must precede setMediaController, and both must come before any click or seek.
 */
package com.alpha.stream.ui.common.playback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.FakeSongForNextPlayer;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.alpha.stream.ui.float_playback.detail.DetailView;

import java.util.LinkedList;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import unnamed.ActionCallback;
import unnamed.ActionResult;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.EventTracker;
import unnamed.IntentViewHandler;
import unnamed.LocalStore;
import unnamed.PlaybackControllerWrapper;
import unnamed.PlaybackOperationReporter;
import unnamed.PlaybackPresenter;
import unnamed.PlaybackView;
import unnamed.PreferenceHelper;
import unnamed.Releasable;
import unnamed.SongActionsImpl;
import unnamed.TimeUtils;

/**
 * Playback controls view; forwards playback state, metadata and progress to its listeners.
 */
public class PlaybackControllerViewImpl<V extends PlaybackView> implements Releasable, PlaybackView<PlaybackPresenter<PlaybackControllerViewImpl>> {
    /**
     * Null until setMediaController; onClick and the seek bar listener dereference it.
     */
    private PlaybackPresenter<PlaybackControllerViewImpl> mediaControllerProvider;
    @BindView(R.id.start_pause)
    ColoringImageButton start$pause;
    @BindView(R.id.progress)
    SeekBar progress;
    @BindView(R.id.current_second)
    TextView currentSecond;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.next)
    ColoringImageButton next;
    @BindView(R.id.previous)
    ColoringImageButton previous;
    @BindView(R.id.shuffle_pattern)
    ColoringImageButton shufflePattern;
    @BindView(R.id.loop_pattern)
    ColoringImageButton loopPattern;
    @BindView(R.id.feedback)
    ColoringImageButton feedback;

    @BindView(R.id.full_screen)
    ColoringImageButton fullScreen;

    @BindView(R.id.hd_button)
    ColoringImageButton hdButton;

    @BindView(R.id.bad_song)
    ColoringImageButton badSong;

    @BindView(R.id.playback_controller)
    LinearLayout playback_controller;

    @BindView(R.id.liked_song)
    ColoringImageButton likedSong;

    @BindView(R.id.like_song)
    ColoringImageButton likeSong;

    /**
     * Last total duration applied to the seek bar; seeks beyond it are ignored, and it drops to 0
     * on each track change.
     */
    private long maxDuration;
    /**
     * True while the user drags the seek bar; showProgress then leaves the bar and time label
     * alone so the drag is not overwritten.
     */
    private boolean isTracking;
    private boolean hdToggled;
    /**
     * Collects every like-related subscription so that release can cancel them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LocalStore localDataSource;
    private SongActionsImpl songActions;
    private EventTracker crashLogger= Analytics.getInstance();
    /**
     * Starts with the view passed to the constructor; addListener skips any listener already
     * present.
     */
    private LinkedList<V> listeners= new LinkedList<>();
    private String playbackSource="unknown";
    private int visibility=-1;
    /**
     * Starts as "unknown", so the first real media id counts as a track change and resets the
     * progress display.
     */
    private String currentMediaId="unknown";



    /**
     * A Visibility of -1 leaves the buttons as laid out; any other value enables each listed
     * control with that visibility. The "LockScreen" source also hides the HD and full-screen
     * buttons.
     */
    public PlaybackControllerViewImpl(V playbackView, View container, String playbackSource, int Visibility) {
        listeners.add(playbackView);
        this.playbackSource=playbackSource;

        // Must run before anything below, since every following step touches bound views.
        ButterKnife.bind(this, container);

        if("LockScreen".equals(playbackSource)) {
            hdButton.setVisibility(View.GONE);
            fullScreen.setVisibility(View.GONE);
        }

        if(Visibility!=-1) {
            this.visibility=Visibility;
            previous.setEnabledWithVisibility(true, Visibility);
            start$pause.setEnabledWithVisibility(true, Visibility);
            next.setEnabledWithVisibility(true, Visibility);

            likedSong.setEnabledWithVisibility(true, Visibility);
            hdButton.setEnabledWithVisibility(true, Visibility);
            fullScreen.setEnabledWithVisibility(true, Visibility);
            shufflePattern.setEnabledWithVisibility(true, Visibility);
            loopPattern.setEnabledWithVisibility(true, Visibility);
            feedback.setEnabledWithVisibility(true, Visibility);
        }

        songActions = new SongActionsImpl(container.getContext().getApplicationContext());


        // While dragging, only the time label follows the thumb; the actual seek is sent once,
        // when the drag ends.
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last position set by code rather than by the user; restored when a drag ends while
            // the presenter is not ready.
            private int lastProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress Changed is also called when the seekbar is programmatically modified
                if (fromUser) {

                    PlaybackControllerWrapper controllerWrapper =
                            new PlaybackControllerWrapper(mediaControllerProvider.getController(),getPlaybackSource());

                    MediaMetadataCompat metadata = controllerWrapper.getMediaMetadata();
                    PlaybackStateCompat pbState = controllerWrapper.getPlaybackState();

                    // The label follows the thumb only when media is loaded and the position lies
                    // within 0..maxDuration.
                    if (metadata != null
                            && pbState != null
                            && (progress >= 0 && progress <= maxDuration)) {
                        currentSecond.setText(TimeUtils.formatDuration(progress));
                    }
                } else {
                    // Programmatic updates from showProgress land here, so a rejected drag can
                    // snap back to the last real position.
                    lastProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTracking = true;
                lastProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                PlaybackControllerViewImpl.this.isTracking = false;
                // No seek is sent when the presenter isn't ready; the thumb jumps back instead.
                if (!mediaControllerProvider.isReady()) {
                    seekBar.setProgress(lastProgress);
                    return;
                }

                PlaybackControllerWrapper controllerWrapper =
                        new PlaybackControllerWrapper(mediaControllerProvider.getController(),getPlaybackSource());

                MediaMetadataCompat metadata = controllerWrapper.getMediaMetadata();
                PlaybackStateCompat pbState = controllerWrapper.getPlaybackState();
                if (metadata != null && pbState != null) {
                    // Example: right after a track change maxDuration is 0, so any positive drag
                    // is ignored until showProgress supplies the new duration.
                    if (progress >= 0 && progress <= maxDuration) {
                        controllerWrapper.seekTo(progress);
                        PlaybackControllerViewImpl.this.currentSecond.setText(TimeUtils.formatDuration(progress));
                    }
                }
            }
        });

        // Brings the shuffle and loop buttons in line with the stored pattern.
        updatePatternButtons();
    }

    /**
     * The presenter is stored before the check, so it stays set even when the exception is thrown
     * for a missing local data source.
     */
    public void setMediaController(PlaybackPresenter<PlaybackControllerViewImpl> mediaControllerProvider) {
        this.mediaControllerProvider = mediaControllerProvider;
        if (localDataSource == null) {
            throw new RuntimeException("you must call setLocalDataSource to initialize the LocalDataSource");
        }
    }

    public void addListener(V listener) {
       if(!listeners.contains(listener)) {
           listeners.add(listener);
       }
    }

    public void clearListeners() {
        if(listeners!=null)
            listeners.clear();
    }

    /**
     * Only PLAYING shows the pause icon; PAUSED and ERROR show play, and any other state leaves
     * the icon unchanged. Listeners get every state.
     */
    @Override
    public void showPlaybackState(PlaybackStateCompat state) {
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                start$pause.setImageResource(R.drawable.ic_pause_circle_fill);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_ERROR:
                start$pause.setImageResource(R.drawable.ic_play_circle_fill);
                break;
        }

        for(V listener:listeners) {
            listener.showPlaybackState(state);
        }
    }

    @Override
    public void showMetadata(MediaMetadataCompat mediaMetadata) {
        // Null metadata skips the like and pattern refresh but is still forwarded to listeners.
        if (mediaMetadata != null) {
            updateLikeState(mediaMetadata);
            updatePatternButtons();
        }

        // A new media id marks a track change. Example: currentMediaId "unknown" and incoming id
        // "abc" reset both time labels to 0, set the seek bar's max and position to 0, set
        // maxDuration to 0 and clear the HD selection.
        if(mediaMetadata!=null&&!TextUtils.isEmpty(currentMediaId)&& !currentMediaId.equals(mediaMetadata.getDescription().getMediaId())){
            currentMediaId=mediaMetadata.getDescription().getMediaId();
            currentSecond.setText(TimeUtils.formatDuration(0));
            duration.setText(TimeUtils.formatDuration(0));
            progress.setProgress(0);
            progress.setMax(0);
            maxDuration = 0;

            if(hdButton.isSelected())
                hdButton.setSelected(false);
        }

        for(V listener:listeners) {
            listener.showMetadata(mediaMetadata);
        }
    }

    /**
     * Asks whether the song is liked using a song object holding only the media id; the answer
     * reaches actionHandler under "action_is_like_song".
     */
    private void updateLikeState(MediaMetadataCompat mediaMetadata) {
        FakeSongForNextPlayer fakeSongForNextPlayer=new FakeSongForNextPlayer();
        fakeSongForNextPlayer.id=mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);

        subscriptions.add(songActions.isSongLiked(fakeSongForNextPlayer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(actionHandler,new ErrorHandler("action_is_like_song")));
    }

    /**
     * The bar and labels are left alone during a drag, but listeners get every update. Example:
     * the first call with total 215000 sees maxDuration 0, so it sets the bar max and duration
     * label; later calls with the same total skip that step.
     */
    @Override
    public void showProgress(float currentPos, float totalDuration) {
        if (!isTracking) {
            currentSecond.setText(TimeUtils.formatDuration((long) currentPos));

            if (maxDuration != totalDuration) {
                maxDuration = (long) totalDuration;
                progress.setMax((int) totalDuration);
                duration.setText(TimeUtils.formatDuration((long) totalDuration));
            }

            progress.setProgress((int) currentPos);
        }

        for(V listener:listeners) {
            listener.showProgress(currentPos,totalDuration);
        }
    }

    /**
     * Each click builds a new wrapper over the current controller, so the presenter must already
     * be set.
     */
    @OnClick({R.id.next, R.id.previous, R.id.start_pause, R.id.shuffle_pattern,R.id.loop_pattern,R.id.like_song,R.id.bad_song,R.id.feedback,R.id.full_screen,R.id.hd_button})
    public void onClick(View v) {
        PlaybackControllerWrapper playbackControllerWrapper = new PlaybackControllerWrapper(mediaControllerProvider.getController(),getPlaybackSource());

        switch (v.getId()) {
            case R.id.next:
                playbackControllerWrapper.skipToNext();
                break;
            case R.id.previous:
                playbackControllerWrapper.skipToPrevious();
                break;
            case R.id.start_pause:
                if (playbackControllerWrapper.isPlaying()) {
                    playbackControllerWrapper.pause();
                }else{
                    // A stopped player is not restarted from here; play is sent only from paused
                    // or other non-stopped states.
                    if (playbackControllerWrapper.getState() != PlaybackStateCompat.STATE_STOPPED) {
                        playbackControllerWrapper.play();
                    }
                }
                break;
            // Patterns 1 and 2 switch to 0 (shuffle), which also deselects loop and restores the
            // repeat-one icon; pattern 0 goes back to 1 and deselects shuffle.
            case R.id.shuffle_pattern:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "shuffle");
                int currentPlayPattern=PreferenceHelper.getInt("PLAYBACK_PATTERN", 1);
                    if(currentPlayPattern==1||currentPlayPattern==2) {
                        shufflePattern.setSelected(true);
                        if(loopPattern.isSelected()) {
                            loopPattern.setSelected(false);
                            loopPattern.setImageResource(R.drawable.ic_repeat_one_24dp);
                        }

                        PreferenceHelper.putInt("PLAYBACK_PATTERN",0);
                    }else {
                        shufflePattern.setSelected(false);
                        PreferenceHelper.putInt("PLAYBACK_PATTERN",1);
                    }
                break;
            case R.id.loop_pattern:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "loop");
                int prevPatternL=PreferenceHelper.getInt("PLAYBACK_PATTERN", 1);

                // Loop cycle from pattern 1 with loop unselected: first click selects loop and
                // keeps 1, second click shows the infinity icon and stores 2, third click
                // deselects loop and stores 1 again. From 0, a click deselects shuffle, selects
                // loop and stores 1.
                if(prevPatternL==1){
                    if(loopPattern.isSelected()){
                        loopPattern.setImageResource(R.drawable.infinity);
                        PreferenceHelper.putInt("PLAYBACK_PATTERN",2);
                    }else{
                        loopPattern.setSelected(true);
                    }
                }else if(prevPatternL==2){
                    if(loopPattern.isSelected()){
                        loopPattern.setSelected(false);
                        loopPattern.setImageResource(R.drawable.ic_repeat_one_24dp);
                        PreferenceHelper.putInt("PLAYBACK_PATTERN",1);
                    }
                }
                else if(prevPatternL==0){
                    if(shufflePattern.isSelected()) {
                        shufflePattern.setSelected(false);
                    }

                    if(!loopPattern.isSelected()){
                        loopPattern.setSelected(true);
                        loopPattern.setImageResource(R.drawable.ic_repeat_one_24dp);
                        PreferenceHelper.putInt("PLAYBACK_PATTERN",1);
                    }
                }
                break;
            case R.id.like_song:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "like");

                // Without metadata nothing is sent. Otherwise the liked button's selection decides
                // the direction: selected sends unlike, unselected sends like.
                MediaMetadataCompat metadata = playbackControllerWrapper.getMediaMetadata();
                if(metadata != null) {
                    Song song=toSong(playbackControllerWrapper);
                    if(likedSong.isSelected())
                        subscriptions.add(songActions.unlikeSong(song).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(actionHandler,new ErrorHandler("action_remove_like_song")));
                    else
                        subscriptions.add(songActions.likeSong(song).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(actionHandler,new ErrorHandler("action_add_like_song")));
                }

                break;
            case R.id.bad_song:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "bad");
                // The skip is requested first; the unlike then goes to the song the wrapper
                // reports and is handled under "action_remove_like_song".
                playbackControllerWrapper.skipToNext();

                Song song=toSong(playbackControllerWrapper);
                subscriptions.add(songActions.unlikeSong(song).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(actionHandler,new ErrorHandler("action_remove_like_song")));

                break;
            case R.id.full_screen:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "full_screen");
                // Only listeners that are DetailView instances get the intent, and they are cast
                // to IntentViewHandler; the view and payload passed are null.
                for(int i=0;i<listeners.size();i++) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentViewHandler) listeners.get(i))
                                .handleIntent(new Intent("action_full_screen"),
                                        null, null);
                    }
                }
                break;
            // Acts only while the player allows it (no load pending). isHd asks for the opposite of the current selection,
            // and the selection is then flipped to match.
            case R.id.hd_button:
                if(App.isAllowAction) {
                    PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "hd");
                    Bundle extras = new Bundle();
                    extras.putInt("quality", 4);
                    extras.putBoolean("isHd", !hdButton.isSelected());
                    mediaControllerProvider.getController().getTransportControls()
                            .sendCustomAction("hd", extras);

                    hdToggled = !hdToggled;

                    if (hdButton.isSelected())
                        hdButton.setSelected(false);
                    else
                        hdButton.setSelected(true);
                }
                break;
            case R.id.feedback:
                PlaybackOperationReporter.reportPlaybackOperation(getPlaybackSource(), "feedback");
                // Same routing as full screen, except the clicked view is passed along.
                for(int i=0;i<listeners.size();i++) {
                    if (listeners.get(i) instanceof DetailView) {
                        ((IntentViewHandler) listeners.get(i))
                                .handleIntent(new Intent("action_feedback"),
                                        v,null);
                    }
                }

                break;
        }
    }



    /**
     * Shows and enables both the bad-song and liked buttons together, or hides them with GONE and
     * disables them.
     */
    public void setControlsEnabled(boolean enabled) {
        if (enabled) {
            badSong.setVisibility(View.VISIBLE);
            badSong.setEnabled(true);
            likedSong.setVisibility(View.VISIBLE);
            likedSong.setEnabled(true);
        } else {
            badSong.setVisibility(View.GONE);
            badSong.setEnabled(false);
            likedSong.setVisibility(View.GONE);
            likedSong.setEnabled(false);
        }
    }

    /**
     * Only the liked button takes the enabled flag and the given visibility; the bad-song button
     * is always disabled, and its visibility is left unchanged.
     */
    public void setControlsEnabledWithVisibility(boolean enabled,int visibility) {
        if (enabled) {
            likedSong.setEnabled(true);
        } else {
            likedSong.setEnabled(false);
        }

        badSong.setEnabled(false);
        likedSong.setVisibility(visibility);
    }

    /**
     * Takes a color value; setTextColorRes below takes a color resource id and resolves it through
     * the label's resources.
     */
    public void setTextColor(int color){
        currentSecond.setTextColor(color);
        duration.setTextColor(color);
    }

    public void setTextColorRes(int color){
        currentSecond.setTextColor(currentSecond.getContext().
                getResources().getColor(color));
        duration.setTextColor(currentSecond.getContext().
                getResources().getColor(color));
    }

    /**
     * Must be called before setMediaController, which throws if this is still null.
     */
    public void setLocalDataSource(LocalStore localDataSource) {
        this.localDataSource = localDataSource;
    }

    public String getPlaybackSource() {
        return this.playbackSource;
    }

    /**
     * Any error shows the sign-in toast and records the throwable's message under an
     * AnalyticsEvent named "Crashlytics"; call casts its argument to Throwable.
     */
    class ErrorHandler implements ActionCallback{
        private String actionName;

        public ErrorHandler(String actionName) {
            this.actionName=actionName;
        }

        @Override
        public void call(Object args) {
            onError((Throwable) args);
        }

        public void onError(Throwable throwable) {
            Toast.makeText(App.getAppContext(),
                    App.getAppContext().getResources().getText(R.string.pls_signin),Toast.LENGTH_SHORT).show();
                Map<String, String> attributes = new AnalyticsEvent("Crashlytics");
                attributes.put("msg", throwable.getMessage());
                crashLogger.track(attributes);
        }
    }

    /**
     * Dispatches on the result name; names other than the three below are ignored.
     */
    private ActionCallback<ActionResult> actionHandler = new ActionCallback<ActionResult>(){
        @Override
        public void call(ActionResult actional) {
            handleResult(actional);
        }

        public void handleResult(ActionResult result) {
            switch (result.getName()) {
                case "action_is_like_song":
                    // The liked state is applied only while the liked button's save-enabled flag
                    // is set and the data is a Boolean.
                    if(likedSong.isSaveEnabled()) {
                    Object isLike = result.getData();
                    if (isLike instanceof  Boolean) {
                        if((boolean) isLike) {
                            likedSong.setSelected(true);
                        }else {
                            likedSong.setSelected(false);
                        }
                    }
                    }
                    break;
                case "action_add_like_song":
                    // Only a successful like shows the liked toast and selects the button; a
                    // successful removal deselects it.
                    if (result.isSuccess()) {
                        Toast.makeText(badSong.getContext(),
                                badSong.getContext().getResources().getText(R.string.liked_msg),Toast.LENGTH_SHORT).show();
                        likedSong.setSelected(true);
                    }
                    break;
                case "action_remove_like_song":
                    if(result.isSuccess()) {
                        likedSong.setSelected(false);
                    }
                    break;
            }

        }
    };

    /**
     * Cancels pending like requests; a CompositeSubscription that has been unsubscribed also
     * cancels anything added to it afterwards.
     */
    @Override
    public void release() {
        if(subscriptions!=null){
            subscriptions.unsubscribe();
        }
    }

    /**
     * Builds a song from what the wrapper reports right now: media id, title, subtitle as channel
     * title, icon URL as the default thumbnail, and duration converted by TimeUtils.toIsoDuration.
     */
    private Song toSong(PlaybackControllerWrapper playbackControllerWrapper) {
        FakeSongForNextPlayer fakeSongForNextPlayer= new FakeSongForNextPlayer();
        fakeSongForNextPlayer.id=playbackControllerWrapper.getMediaId();
        fakeSongForNextPlayer.snippet=new SongForNextPlayer.Snippet();
        fakeSongForNextPlayer.snippet.title=playbackControllerWrapper.getMediaTitle();
        fakeSongForNextPlayer.snippet.channelTitle=playbackControllerWrapper.getMediaSubtitle();
        fakeSongForNextPlayer.snippet.thumbnails=new SongForNextPlayer.Thumbnails();
        fakeSongForNextPlayer.snippet.thumbnails.defaultThumbnail=new SongForNextPlayer.Thumbnail();
        fakeSongForNextPlayer.snippet.thumbnails.defaultThumbnail.url=playbackControllerWrapper.getMediaIconUrl();
        fakeSongForNextPlayer.contentDetails=new SongForNextPlayer.ContentDetails();
        fakeSongForNextPlayer.contentDetails.duration= TimeUtils.toIsoDuration(playbackControllerWrapper.getDuration());

        return fakeSongForNextPlayer;
    }

    /**
     * Called from the constructor and for each non-null metadata. Pattern 0 selects shuffle and
     * deselects loop; 2 selects loop with the infinity icon and deselects shuffle; 1 deselects
     * both and restores the repeat-one icon. Other values change nothing.
     */
    private void updatePatternButtons(){
        // PLAYBACK_PATTERN values: 0 shuffle, 1 loop, 2 loop list
        int currentPlayPattern=PreferenceHelper.getInt("PLAYBACK_PATTERN", 1);

        if(currentPlayPattern==0){
            shufflePattern.setSelected(true);

            if(loopPattern.isSelected()){
                loopPattern.setImageResource(R.drawable.ic_repeat_one_24dp);
                loopPattern.setSelected(false);
            }
        }else if(currentPlayPattern==2){
            loopPattern.setImageResource(R.drawable.infinity);
            loopPattern.setSelected(true);
            shufflePattern.setSelected(false);
        }else if(currentPlayPattern==1){
            if(shufflePattern.isSelected()) {
                shufflePattern.setSelected(false);
            }

            if(loopPattern.isSelected()){
                loopPattern.setImageResource(R.drawable.ic_repeat_one_24dp);
                loopPattern.setSelected(false);
            }
        }
    }
}
