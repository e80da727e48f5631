/*
 * Wraps another Player and forwards every call to it unchanged, except playSong. playSong also
 * increments a play-start counter kept through PreferenceHelper and sends a playback "start"
 * analytics event labelled with the song's video id. The constructor reads start limits from
 * preferences and falls back to 60 minutes and 3 starts. The start time is static, so all
 * instances share it.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

public class PlayCountingPlayer implements Player {
    private final Player player;
    private final Tracker analytics;
    /**
     * Static, so every instance shares it; it is 0 until the first playSong.
     */
    private static long lastStartTime;
    private static int playStartMinutesLimit = 60;
    private static int playStartCountLimit = 3;

    public PlayCountingPlayer(Player player, Tracker analytics) {
        this.player = player;
        this.analytics = analytics;
        // If either read throws, an error is reported through analytics, and any limit not yet
        // read keeps its previous static value.
        try {
            playStartMinutesLimit = PreferenceHelper.getInt("play_start_minutes_limit", 60);
            playStartCountLimit = PreferenceHelper.getInt("play_start_count_limit", 3);
        } catch (Exception e) {
            PlaybackErrorReporter.sendError(analytics, 1006);
        }
    }

    @Override
    public View getView() {
        return player.getView();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void setPlaying(boolean autoPlay) {
        player.setPlaying(autoPlay);
    }

    @Override
    public int getPosition() {
        return player.getPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void playSong(Song song) {
        // The wrapped player starts first, so if it throws, nothing is counted and no event is
        // sent.
        player.playSong(song);
        final int startCount =
                PreferenceHelper.getInt("play_start_count", 0);
        // Whole minutes since the previous start, truncated: 150000 ms gives 2.5, then 2. On the
        // first call lastStartTime is 0, so this is minutes since the epoch.
        final int minutes =
                (int) ((System.currentTimeMillis() - lastStartTime) / 1000f / 60f);

        lastStartTime = System.currentTimeMillis();

        // Read, increment and write back through PreferenceHelper; the event below carries custom
        // metric 1 with value 1.
        PreferenceHelper.putInt("play_start_count", startCount + 1);
        analytics.send(new AnalyticsEvent.Builder()
                .setCategory("playback")
                .setAction("start")
                .setLabel(song.getYoutubeId())
                .setCustomMetric(1, 1.0f)
                .build());

    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setVolume(float vol) {
        player.setVolume(vol);
    }

    @Override
    public void playAt(int seekTime, boolean playWhenPrepared) {
        player.playAt(seekTime, playWhenPrepared);
    }

    @Override
    public void setListener(PlayerListener listener) {
        player.setListener(listener);
    }

}
