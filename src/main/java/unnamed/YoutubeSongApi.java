/*
 * Retrofit declarations for three song-list endpoints relative to the client's base URL; each
 * forwards the caller's Cache-Control header and the fixed e and gz flags, and the Observable
 * delivers the parsed list.
 */
package unnamed;

import com.alpha.stream.data.next.SongForNextPlayer;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

public interface YoutubeSongApi {
    @GET("top?e=true&gz=true")
    Observable<List<SongForNextPlayer>> getTopSongs(@Header("Cache-Control") String cacheControl);

    @GET("listen-next?e=true&gz=true")
    Observable<List<SongForNextPlayer>> getListenNextSongs(@Query("v") String videoId, @Header("Cache-Control") String cacheControl);

    @GET("search?e=true&all=false&gz=true")
    Observable<List<SongForNextPlayer>> searchSongs(@Query("q") String query, @Header("Cache-Control") String cacheControl);
}
