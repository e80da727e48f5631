package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

public interface PlaylistSource {
    /**
     * Looks up a single playlist by its id.
     */
    eoc<PlaylistBeen> fetchPlaylist(String playlistId);
}
