package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;

/**
 * The ...Page methods add pageToken to continue from an earlier response, while the others fetch
 * the first page. maxResults caps the items per page. With mine set to true, the request covers
 * the authorized user's own resources.
 */
public interface YoutubeService {
    @ene(a = "playlists")
    eoc<PlaylistBeen> listPlaylists(
            @ens(a = "part")          String part                          ,
            @ens(a = "maxResults")    int maxResults                       ,
            @ens(a = "mine")          boolean mine
    );

    @ene(a = "playlists")
    eoc<PlaylistBeen> listPlaylistsPage(
            @ens(a = "part")          String part                          ,
            @ens(a = "maxResults")    int maxResults                       ,
            @ens(a = "mine")          boolean mine        ,
            @ens(a = "pageToken")     String pageToken
    );

    @ene(a = "playlistItems")
    eoc<PlaylistItemBeen> listPlaylistItems(
            @ens(a = "part")          String part                          ,
            @ens(a = "maxResults")    int maxResults                       ,
            @ens(a = "playlistId")    String playlistId
    );

    @ene(a = "playlistItems")
    eoc<PlaylistItemBeen> listPlaylistItemsPage(
            @ens(a = "part")          String part                          ,
            @ens(a = "maxResults")    int maxResults                       ,
            @ens(a = "pageToken")     String pageToken                     ,
            @ens(a = "playlistId")    String playlistId
    );

    /**
     * ids is sent as one string; the YouTube Data API accepts several video ids there, separated
     * by commas.
     */
    @ene(a = "videos")
    eoc<SongBeen> getVideos(
            @ens(a = "part") String part                ,
            @ens(a = "id")   String ids
    );

    @ene(a = "channels")
    eoc<PlaylistLikedBeen> listChannels(
            @ens(a = "part")          String part ,
            @ens(a = "mine")          boolean mine
    );
}
