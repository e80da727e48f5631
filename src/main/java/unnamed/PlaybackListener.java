/*
 * Receives changes of the current song and of the loaded playlist.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

public interface PlaybackListener {

    void onSongChanged(int curIndex, Song curSong);

    void onPlaylistChanged(String playlistId, List<Song> currentPlaylist);
}
