/*
 * Callback for song list events: songs loaded with their total count, a song moved between
 * positions, and a playlist rename.
 */
package unnamed;

import com.alpha.stream.data.I.Song;

import java.util.List;

public interface SongListCallback {

    void onSongsLoaded(List<Song> list, int totalCount);

    void onSongMoved(int fromPosition, int toPosition);

    void onPlaylistRenamed(String playlist, String newName);
}
