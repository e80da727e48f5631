/*
 * Playback abstraction: play a song, control play state, position, volume and seeking, expose a
 * rendering view, and report state, size, progress and completion to a listener.
 */
package unnamed;

import android.view.View;

import com.alpha.stream.data.I.Song;

public interface Player {
    void playSong(Song song);
    void stop();
    void setPlaying(boolean autoPlay);
    int getPosition();
    boolean isPlaying();
    void release();
    void setVolume(float vol);
    void playAt(int seekTime,boolean playWhenPrepared);
    View getView();
    void setListener(final PlayerListener mListener);

    interface PlayerListener {
        void onStateChanged(int state);
        void onSizeChanged(float width, float height);
        void onProgress(int position);
        void onCompleted();
    }
}
