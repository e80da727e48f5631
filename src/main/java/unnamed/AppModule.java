/*
 * Holds the Application and builds the app's shared services: the HTTP client, the image loader
 * and data source that both use it, the local store, the song cache, the player manager, the
 * favorite-icon provider and the analytics instance. Its methods take their inputs as arguments
 * and keep no state beyond the Application, so the factories decide how often each runs.
 * AppComponentImpl wraps each factory in DoubleCheck, so each method runs at most once per
 * component.
 */
package unnamed;

import android.app.Application;

import com.alpha.stream.App;
import com.alpha.stream.data.genres.GenresDataSource;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {
  private final Application application;

  public AppModule(Application application) {
    this.application = application;
  }

  OkHttpClient createHttpClient() {
    return createOkHttpClient();
  }

  /**
   * The network-backed source from createDataSource is wrapped in a TrackedDataSource together
   * with the tracker, so callers receive the wrapper, not the CompositeDataSource.
   */
  DataSource provideDataSource(OkHttpClient httpClient, Tracker analyticsTracker) {
    DataSource dataSource = createDataSource(httpClient);

    return new TrackedDataSource(dataSource, analyticsTracker);
  }

  Picasso provideImageLoader(OkHttpClient httpClient) {
    return new Picasso.Builder(application)
        .downloader(new OkHttp3Downloader(httpClient))
        .build();
  }

  FavoriteIconProvider provideStorage() {
    return new FavoriteIconProviderImpl(application);
  }

  SongCache provideCache() {
    return new LruSongCache(16);
  }

  PlayerManager providePlayback(DataSource dataSource, LocalStore repository, SongCache cache) {
    // The same cache object goes both into the SongPageLoader and into the PlayerManager.
    return new PlayerManager(new SongPageLoader(dataSource, repository, cache), cache);
  }

  /**
   * Protected, so a subclass can replace the network source while provideDataSource still wraps
   * it. The result combines the Retrofit-backed song repository, the search client on the same
   * HTTP client, and the genres source built from the Application.
   */
  protected DataSource createDataSource(OkHttpClient httpClient) {
    Retrofit retrofit = new Retrofit.Builder()
        .client(httpClient)
        .baseUrl("https://api.backend.example/v1/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build();

    CompositeDataSource dataSource = new CompositeDataSource(
        new NextSongsRepository(retrofit.create(YoutubeSongApi.class)),
        new SongSearchClient(httpClient),
        new GenresDataSource(application));

    return dataSource;
  }

  /**
   * The disk cache sits in an okhttp folder under the app cache directory, sized 20 * 1024 * 1024
   * = 20,971,520 bytes. The two network interceptors run in the order they are added, and connect,
   * read and write each time out after 10 seconds.
   */
  protected OkHttpClient createOkHttpClient() {
    Cache cache = new Cache(new File(application.getCacheDir(), "okhttp"), 20 * 1024 * 1024); // 20 MiB

    return new OkHttpClient.Builder()
        .cache(cache)
        .addNetworkInterceptor(new RequestInterceptor())

        .addNetworkInterceptor(new CacheControlInterceptor())

        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build();
  }

  LocalStore provideRepository() {
    // The cast requires the Application to be an App; any other Application type throws
    // ClassCastException here.
    return new PlayListRepository(((App) application).getPlaybackDatabase());
  }

  Analytics provideDefault() {
    return Analytics.getInstance();
  }
}
