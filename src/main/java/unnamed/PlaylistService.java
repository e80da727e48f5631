/*
 * Declares one Retrofit GET on the relative path "playlists", sending part, id and key as query
 * parameters and returning an Observable of PlaylistBeen.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface PlaylistService {
    @GET("playlists")
    Observable<PlaylistBeen> fetchPlaylist(
            @Query("part")      String part      ,
            @Query("id")        String playlistId,
            @Query("key")       String apikey
    );
}
