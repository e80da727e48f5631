/*
 * Declares a Retrofit GET on the relative videos path that sends part, id and key as query
 * parameters and returns an Observable of SongBeen.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.SongBeen;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface YoutubeVideoApi {
    @GET(value = "videos")
    Observable<SongBeen> fetchVideo(@Query(value = "part") String part, @Query(value = "id") String id, @Query(value = "key") String key);
}
