/*
 * Wraps a MediaControllerCompat so UI code can drive playback and read its state and metadata,
 * while reporting each user action and each missing value to analytics. Every transport method
 * except stop first records the operation under the wrapper's tag, then goes through
 * isControllerReady, which shows a toast and ends the call when no controller was supplied. The
 * read methods fall back to static default objects when the controller is absent, but return null
 * after logging when a present controller has no state or metadata. The tag given at construction
 * prefixes every logged message and play-source value.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;

import com.alpha.stream.App;

import java.util.Map;

public class PlaybackControllerWrapper {
    /**
     * Returned by getPlaybackState when there is no controller: state STATE_ERROR, position 0,
     * speed 1, so getState reports an error and isPlaying is false instead of failing.
     */
    private static PlaybackStateCompat defaultPlaybackState = new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_ERROR, 0L, 1).build();
    /**
     * Returned by getMediaMetadata when there is no controller; each string field holds the
     * literal "unknown", so the string getters get that text rather than null in that case.
     */
    private static MediaMetadataCompat defaultMetadata = new MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, "unknown")
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, "unknown")
            .build();
    private MediaControllerCompat controller;
    private String tag;
    /**
     * Receives the Map-based AnalyticsEvent records built whenever state, metadata or a single
     * field comes back missing.
     */
    private EventTracker logger = Analytics.getInstance();

    /**
     * Category/action/label sender used by reportAction; taken from the app component here and
     * checked for null before each use.
     */
    private Tracker reporter;

    /**
     * A null controller is accepted: it is reported once here with code 1005, and every later call
     * then takes the isControllerReady fallback path.
     */
    public PlaybackControllerWrapper(MediaControllerCompat controller, String tag) {
        this.controller = controller;
        this.tag = tag;
        AppComponent component = (AppComponent) ComponentProvider.get(App.getAppContext());
        reporter = component.getTracker();
        if (controller == null) {
            PlaybackErrorReporter.reportError(App.getAppContext(), 1005);
        }
    }

    /**
     * @return whether the controller reports the playing state
     */
    public boolean isPlaying() {
        // Goes through getPlaybackState, so with no controller this also shows the loading toast
        // and returns false.
        return getState() == PlaybackStateCompat.STATE_PLAYING;
    }


    public void stop() {
        if (!isControllerReady()) return;
        controller.getTransportControls().stop();
    }

    public void play() {
        // Reporting happens before the readiness check, so a tap is still counted when there is no
        // controller and the command itself is dropped.
        PlaybackOperationReporter.reportPlaybackOperation(getTag(), "play");
        // Marks the next play as user-initiated from this tag, e.g. tag "mini" gives "mini:hand";
        // skipToNext does the same, pause and previous do not.
        PlaybackReporter.setPlaySource(getTag()+":hand");
        reportAction("play");
        if (!isControllerReady()) return;
        controller.getTransportControls().play();
    }

    public void pause() {
        PlaybackOperationReporter.reportPlaybackOperation(getTag(), "pause");
        reportAction("pause");
        if (!isControllerReady()) return;
        controller.getTransportControls().pause();
    }

    public void skipToNext() {
        PlaybackOperationReporter.reportPlaybackOperation(getTag(), "next");
        PlaybackReporter.setPlaySource(getTag()+":hand");
        reportAction("next");
        if (!isControllerReady()) return;
        controller.getTransportControls().skipToNext();
    }

    public void skipToPrevious() {
        PlaybackOperationReporter.reportPlaybackOperation(getTag(), "prev");
        reportAction("previous");
        if (!isControllerReady()) return;
        controller.getTransportControls().skipToPrevious();
    }

    public int getState() {
        // A null state, which only a present controller can produce, maps to STATE_ERROR rather
        // than throwing.
        return getPlaybackState() == null? PlaybackStateCompat.STATE_ERROR:getPlaybackState().getState();
    }

    public void seekTo(long position) {
        // The operation report calls this "seekBar" while the action label says "seek".
        PlaybackOperationReporter.reportPlaybackOperation(getTag(), "seekBar");
        reportAction("seek");
        if (!isControllerReady()) return;
        controller.getTransportControls().seekTo(position);
    }

    /**
     * Three outcomes: with no controller, defaultPlaybackState; otherwise the controller's state
     * as is; and if that is null, the case is tracked, reported with code 1003 and null is
     * returned, so callers must handle null.
     */
    public PlaybackStateCompat getPlaybackState() {
        PlaybackStateCompat state;
        if (isControllerReady()) {
            state = controller.getPlaybackState();
            if (state == null) {
                Map<String, String> values = new AnalyticsEvent("Crashlytics");
                values.put("msg2", getTag() + ":PlaybackControllerWrapper.getStateCompat == null");
                logger.track(values);
                PlaybackErrorReporter.reportError(App.getAppContext(), 1003);
            }
        } else {state = defaultPlaybackState;}
        return state;
    }

    /**
     * Same three outcomes as getPlaybackState: defaultMetadata without a controller, the
     * controller's metadata, or null after tracking and reporting code 1002.
     */
    public MediaMetadataCompat getMediaMetadata() {
        MediaMetadataCompat metadata;
        if (isControllerReady()) {
            metadata = controller.getMetadata();
            if (metadata == null) {
                Map<String, String> values = new AnalyticsEvent("MediaMetadataCompat");
                values.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaMetadataCompat == null");
                logger.track(values);
                PlaybackErrorReporter.reportError(App.getAppContext(), 1002);
            }
        } else {metadata = defaultMetadata;}
        return metadata;
    }

    public String getMediaId() {
        // Reads the id from the metadata's description; without a controller this is the "unknown"
        // default. A null id is tracked but still returned.
        String mediaID = getMediaMetadata().getDescription().getMediaId();
        if (mediaID == null) {
            Map<String, String> values = new AnalyticsEvent("MediaMetadataCompat");
            values.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaID == null");
            logger.track(values);
        }
        return mediaID;
    }

    public String getMediaIconUrl() {
        // Reads the icon URI key straight from the metadata bundle; a null value is tracked and
        // returned unchanged.
        String url = getMediaMetadata().getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
        if (url == null) {
            Map<String, String> values = new AnalyticsEvent("MediaMetadataCompat");
            values.put("Log", getTag() + ":PlaybackControllerWrapper.getMediaIconURL == null");
            logger.track(values);
        }
        return url;
    }

    public String getMediaTitle() {
        CharSequence charSequence;
        String title = null;
        // Any exception in this chain, including a missing description title, is caught and
        // tracked with its message, and null is returned.
        try {
            charSequence = getMediaMetadata().getDescription().getTitle();
            title = charSequence.toString();
        } catch (Exception e) {
            Map<String, String> values = new AnalyticsEvent("Crashlytics");
            values.put("msg2", getTag() + ":PlaybackControllerWrapper.getMediaTitle == null");
            values.put("msg", getTag() + e.getMessage());
            logger.track(values);
        }
        return title;
    }

    public String getMediaSubtitle() {
        CharSequence charSequence;
        String channelTitle = null;
        try {
            // Same pattern as getMediaTitle, applied to the description subtitle.
            charSequence = getMediaMetadata().getDescription().getSubtitle();
            channelTitle = charSequence.toString();
        } catch (Exception e) {
            Map<String, String> values = new AnalyticsEvent("Crashlytics");
            values.put("msg2", getTag() + ":PlaybackControllerWrapper.getChannelTitle == null");
            values.put("msg", getTag() + e.getMessage());
            logger.track(values);
        }
        return channelTitle;
    }

    public Long getDuration() {
        Long duration = null;
        try {
            // getLong yields 0 when the duration key is absent, so null is returned only when
            // reading the metadata throws.
            duration = getMediaMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        } catch (Exception e) {
            Map<String, String> values = new AnalyticsEvent("Crashlytics");
            values.put("msg2", getTag() + ":PlaybackControllerWrapper.getDuration == null");
            values.put("msg", getTag() + e.getMessage());
            logger.track(values);
        }

        return duration;
    }

    public String getTag() {
        return tag;
    }

    //checking if player is ready, will show Toast in case it's not
    private boolean isControllerReady() {
        if (controller == null) {
            // The toast is raised on every failed check, so a single getter such as isPlaying
            // shows it too.
            Toast.makeText(App.getAppContext(), "Loading, please do this later", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends one playback-category event labelled with the current video id. If getMediaId or
     * MediaUris.getVideoId throws, the label stays "unknown"; the send sits in finally so it runs
     * either way.
     */
    private void reportAction(String action) {
        if (reporter == null) {return;}
        String videoId = "unknown";
        try {
            videoId = MediaUris.getVideoId(getMediaId());
        } catch (Exception ex) {
            videoId = "unknown";
        } finally {
            reporter.send(new AnalyticsEvent.Builder().setCategory("playback").setAction(action).setLabel(videoId).build());
        }

    }
}
