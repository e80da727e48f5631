package unnamed;

import com.alpha.stream.data.import_playlist.been.PlaylistBeen;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RetrofitPlaylistSource implements PlaylistSource {
    /**
     * No disk cache is set on this client, unlike TrendingClient.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new CacheControlInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Field initializers run in declaration order, so httpClient must stay above retrofit, and
     * retrofit above service.
     */
    private emk retrofit = new emk.a()
            .a(httpClient)
            .a("https://api.example/googleapis/youtube/v3/")
            .a(emw.a())
            .a(emv.a())
            .a();

    private PlaylistService service = retrofit.a(PlaylistService.class);

    @Override
    public eoc<PlaylistBeen> fetchPlaylist(String playlistId) {
        // Always requests the "snippet" part.
        return service.fetchPlaylist("snippet", playlistId, "");
    }
}
