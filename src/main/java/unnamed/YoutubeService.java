/*
 * Declares Retrofit GET calls on the playlists, playlistItems, videos and channels paths, each
 * returning an RxJava 1 Observable of a response type. Paths are relative to the base URL of
 * whatever Retrofit instance creates the proxy, and returning Observable needs an RxJava call
 * adapter on that instance. Retrofit turns each argument into one query parameter, so int and
 * boolean values are sent as their text form. The Page variants repeat their base query with an
 * extra pageToken that selects a later page of the same listing.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface YoutubeService {
    @GET("playlists")
    Observable<PlaylistBeen> listPlaylists(
            @Query("part")          String part                          ,
            @Query("maxResults")    int maxResults                       ,
            @Query("mine")          boolean mine
    );

    @GET("playlists")
    Observable<PlaylistBeen> listPlaylistsPage(
            @Query("part")          String part                          ,
            @Query("maxResults")    int maxResults                       ,
            @Query("mine")          boolean mine        ,
            @Query("pageToken")     String pageToken
    );

    /**
     * Lists the items of one playlist, at most maxResults per response.
     */
    @GET("playlistItems")
    Observable<PlaylistItemBeen> listPlaylistItems(
            @Query("part")          String part                          ,
            @Query("maxResults")    int maxResults                       ,
            @Query("playlistId")    String playlistId
    );

    @GET("playlistItems")
    Observable<PlaylistItemBeen> listPlaylistItemsPage(
            @Query("part")          String part                          ,
            @Query("maxResults")    int maxResults                       ,
            @Query("pageToken")     String pageToken                     ,
            @Query("playlistId")    String playlistId
    );

    /**
     * ids is sent as one "id" parameter, so several video ids must already be joined into a single
     * string by the caller.
     */
    @GET("videos")
    Observable<SongBeen> getVideos(
            @Query("part") String part                ,
            @Query("id")   String ids
    );

    /**
     * Returns PlaylistLikedBeen rather than a channel type; mine is sent as "true" or "false".
     */
    @GET("channels")
    Observable<PlaylistLikedBeen> listChannels(
            @Query("part")          String part ,
            @Query("mine")          boolean mine
    );
}
