/*
 * Fetches a single playlist over HTTP through a Retrofit proxy of PlaylistService. Each instance
 * builds its own OkHttp client (CacheControlInterceptor as network interceptor, 10 s connect, 15 s
 * read and write timeouts), then a Retrofit instance with Gson conversion and the RxJava call
 * adapter, then the service proxy. fetchPlaylist only forwards the id with a fixed part value.
 */
package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class RetrofitPlaylistSource implements PlaylistSource {
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new CacheControlInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Field initializers run in textual order, so httpClient already exists here and retrofit
     * exists before the service proxy below is created from it.
     */
    private Retrofit retrofit = new Retrofit.Builder()
            .client(httpClient)
            .baseUrl("https://api.example/googleapis/youtube/v3/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build();

    private PlaylistService service = retrofit.create(PlaylistService.class);

    @Override
    public Observable<PlaylistBeen> fetchPlaylist(String playlistId) {
        // Always asks for the "snippet" part; the Observable comes from the RxJava adapter.
        return service.fetchPlaylist("snippet", playlistId, "");
    }
}
