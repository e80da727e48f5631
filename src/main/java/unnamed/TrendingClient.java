/*
 * Sends one GET request for trending results through an OkHttp client that each instance builds
 * with a disk cache, CacheControlInterceptor as network interceptor and fixed timeouts.
 * enqueueTrending returns immediately, and OkHttp later calls the given Callback on one of its
 * worker threads.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TrendingClient {
    private OkHttpClient httpClient;

    public TrendingClient(final Context context) {

        // The cache lives in an "okhttp" folder under the app cache directory and is capped at 20
        // * 1024 * 1024 = 20,971,520 bytes.
        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "okhttp"), 20 * 1024 * 1024))
                .addNetworkInterceptor(new CacheControlInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public void enqueueTrending(Callback callback) {
        String url = "https://trending.example/v1/search/trending";

        Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = httpClient.newCall(request);

        // Asynchronous: the callback gets either onResponse or onFailure once the call completes.
        call.enqueue(callback);
    }
}
