/*
 * Wraps a player listener to send playback analytics. Every callback is forwarded to the delegate,
 * and each event carries the content id set by startTracking. startTracking must run for each new
 * video before its callbacks arrive, because it sets the id, clears the 10-second flag and starts
 * the timer that the first playing state reads. onProgress hands its argument to
 * PlaybackErrorReporter as an error code.
 */
package unnamed;

public class PlaybackTracker implements Player.PlayerListener {
    private Tracker tracker;

    private Player.PlayerListener delegate;
    private boolean has10sReported;
    private float lastReportedPosition;
    private boolean timing;
    private long startTime;
    private String contentId;

    public PlaybackTracker(Tracker tracker, Player.PlayerListener delegate) {
        this.tracker = tracker;
        this.delegate = delegate;
    }

    @Override
    public void onCompleted() {
        delegate.onCompleted();

        // Records where automatic completion happened, using the shared PlaybackState, before the
        // over event is sent.
        reportScreenState();

        tracker.send(
                new AnalyticsEvent.Builder()
                        .setCategory("playback")
                        .setAction("over")
                        .setLabel(contentId)
                        .build()
        );
    }

    /**
     * Maps the shared state to a play source label. The float-window label also covers both
     * deprecated float codes. Any other state, such as the default 0, sets an empty string.
     */
    private void reportScreenState() {
        String playSource = "";
        int state = PlaybackState.getState();
        if(state == PlaybackState.STATE_LOCK_SCREEN) {
            playSource = "LockScreen:auto";

        } else if(state == PlaybackState.STATE_FLOAT_WINDOW
                || state == PlaybackState.STATE_FLOAT_WINDOW_OLD
                || state == PlaybackState.STATE_FLOAT_WINDOW_OLD_2) {
            playSource = "FloatWindow:auto";

        } else if(state == PlaybackState.STATE_DETAIL) {
            playSource = "Detail:auto";

        } else if(state == PlaybackState.STATE_FULL_SCREEN) {
            playSource = "FullScreen:auto";
        }
        PlaybackReporter.setPlaySource(playSource);
    }

    @Override
    public void onStateChanged(int playbackState) {
        switch (playbackState) {
            case 3: {
                AnalyticsEvent.Builder builder = (AnalyticsEvent.Builder) new AnalyticsEvent.Builder()
                        .setCategory("playback")
                        .setAction("playing")
                        .setLabel(contentId);
                // Only the first playing state after startTracking carries a value, in whole
                // elapsed seconds: 2750 ms gives 2.75, which the cast truncates to 2.
                if(timing) {
                    timing = false;
                    float timingInSeconds = (System.currentTimeMillis() - startTime) / 1000f;
                    builder.setValue((long) timingInSeconds);
                }
                tracker.send(builder.build());
                break;
            }
        }
        delegate.onStateChanged(playbackState);
    }

    @Override
    public void onProgress(int error) {
        PlaybackErrorReporter.sendError(tracker, error);
        delegate.onProgress(error);
    }

    @Override
    public void onSizeChanged(float position, float duration) {
        delegate.onSizeChanged(position, duration);
        // Fires once per startTracking, when position first exceeds the last reported position (0
        // after reset) by more than 10. For example, 10.5 sends the event and 10.0 does not.
        if (!has10sReported && position - lastReportedPosition > 10) {
            lastReportedPosition = position;
            has10sReported = true;
            tracker.send(
                    new AnalyticsEvent.Builder()
                            .setCategory("playback")
                            .setAction("playing_10s")
                            .setLabel(contentId)
                            .build()
            );
        }
    }

    public void startTracking(String videoId) {
        this.contentId = videoId;
        this.has10sReported = false;
        this.lastReportedPosition = 0;
        this.timing = true;
        this.startTime = System.currentTimeMillis();
    }
}
