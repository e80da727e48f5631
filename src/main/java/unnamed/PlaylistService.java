package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

public interface PlaylistService {
    /**
     * The arguments are sent under the names part, id and key.
     */
    @ene(a = "playlists")
    eoc<PlaylistBeen> fetchPlaylist(
            @ens(a = "part")      String part      ,
            @ens(a = "id")        String playlistId,
            @ens(a = "key")       String apikey
    );
}
