/*
 * Imports a signed-in user's YouTube playlist into the local database through chains of
 * asynchronous Retrofit calls whose results are handled on the main thread. loadPlaylists pages
 * through the user's playlists 50 at a time, puts the liked-videos playlist first, then hands the
 * collected list to every ImportCallback. importPlaylist pages through the chosen playlist's video
 * ids and fetches their details in batches of 50, dropping deleted or thumbnail-less videos. It
 * then reuses or creates a local playlist of the same name and adds each song. playlistItems and
 * videoIds are never cleared, so a second load or import on one instance appends to the first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.db.entity.SongEntity;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistItemBeen;
import com.alpha.stream.data.import_playlist.been.PlaylistLikedBeen;
import com.alpha.stream.data.import_playlist.been.SongBeen;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PlaylistImporter implements ResultListener {
    /**
     * Read by the request interceptor each time a call is made, so the Bearer header always
     * carries the current value.
     */
    private String accessToken = "";
    private Retrofit retrofit;
    private OkHttpClient httpClient;
    private YoutubeService youtubeService;
    /**
     * Package-private so the generated members injector can set it; filled during construction and
     * read by createPlaylistAndAdd.
     */
    LocalStore playlistRepository;
    /**
     * Only the constructor adds to this list; every success, failure and loaded event goes to each
     * entry.
     */
    private List<ImportCallback> callbacks = new ArrayList<>();
    /**
     * Collects video ids across all pages of the playlist being imported.
     */
    private List<String> videoIds = new ArrayList<>();

    private Context context;
    /**
     * Grows with each page of playlists; the liked playlist is inserted at index 0 before
     * callbacks receive it.
     */
    private List<PlaylistItem> playlistItems = new LinkedList<>();
    private String playlistName;
    /**
     * Kept because follow-up page requests in fetchNextVideoIds need the id of the playlist being
     * imported.
     */
    private String playlistId;
    /**
     * Created by importPlaylist and null until then, which the dismiss checks allow for.
     */
    private ProgressDialog progressDialog;
    /**
     * Writes playlists and playlist songs; built from the application context at construction.
     */
    private SongActions songDao = new SongActionsImpl(App.getAppContext());

    /**
     * The HTTP client is built before injection, and injection must run before
     * createPlaylistAndAdd uses playlistRepository; a null callback is simply not registered.
     */
    public PlaylistImporter(Context context, String accessToken, ImportCallback callback) {
        this.context = context;
        this.accessToken = accessToken;
        initHttpClient(context);
        ((AppComponent2) InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
        if (callback != null) callbacks.add(callback);
    }

    /**
     * Builds a client with a 20 MB disk cache (20 * 1024 * 1024 bytes) in the app cache directory.
     * CacheControlInterceptor runs as a network interceptor, so it rewrites responses before they
     * are stored. The application interceptor adds the auth headers once per call.
     */
    private void initHttpClient(Context context) {
        httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(context.getCacheDir(), "okhttp"), 20 * 1024 * 1024))
                .addNetworkInterceptor(new CacheControlInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                        // addHeader appends rather than replaces, so a header already on the
                        // request would be sent with both values.
                        Request request = chain.request().newBuilder()
                                .addHeader("Authorization", "Bearer " + accessToken)
                                .addHeader("x-origin", "https://developers.google.com")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();
        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // under v3/.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl("https://api-proxy.example/googleapis/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        youtubeService = retrofit.create(YoutubeService.class);
    }

    /**
     * Without a network only a toast is shown; the request is still made and its failure reaches
     * onPlaylistLoadFailure.
     */
    @Override
    public void loadPlaylists() {
        if(!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getResources().getString(R.string.no_network_connection), Toast.LENGTH_SHORT).show();
        }
        // Network work runs on NetworkScheduler's executor and results come back on the main
        // thread, so playlistItems is only touched there.
        youtubeService.listPlaylists("snippet", 50, true)
                .subscribeOn(NetworkScheduler.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen o) {
                        handlePlaylistResponse(o);
                    }

                    public void handlePlaylistResponse(PlaylistBeen playlistBeen) {
                        // Each item must have a snippet with a default thumbnail; RxJava routes an
                        // exception thrown here to the error action below.
                        for (int i = 0; i < playlistBeen.getItems().size(); i++) {
                            playlistItems.add(new PlaylistItem(
                                    playlistBeen.getItems().get(i).getSnippet().getTitle(),
                                    playlistBeen.getItems().get(i).getId(),
                                    playlistBeen.getItems().get(i).getSnippet().getThumbnails().getDefaultThumbnail().getUrl()));
                        }
                        // A non-empty token means more pages; after the last page the liked
                        // playlist is fetched, and only its completion reports the list.
                        if (!TextUtils.isEmpty(playlistBeen.getNextPageToken())) {
                            fetchPlaylistsPage(playlistBeen.getNextPageToken());
                        } else {
                            fetchLikedPlaylist();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    // Logs and tells every callback that listing failed; onPlaylistsLoaded is then
                    // not called.
                    public void handleError(Throwable throwable) {
                        ErrorLogger.log("get playlists failed" + throwable.getMessage());
                        for (ImportCallback callback: callbacks) {
                            callback.onPlaylistLoadFailure();
                        }
                    }
                });
    }

    /**
     * Reads the first channel's related "likes" playlist id and prepends it with a null thumbnail.
     * The completion action reports the full list, so callbacks receive every page plus the liked
     * playlist. If the call fails, onCompleted never runs and only the failure is reported.
     */
    private void fetchLikedPlaylist() {
        youtubeService.listChannels("contentDetails", true)
                .subscribeOn(NetworkScheduler.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistLikedBeen>() {
                    @Override
                    public void call(PlaylistLikedBeen o) {
                        handleLikedResponse(o);
                    }

                    public void handleLikedResponse(PlaylistLikedBeen playlistBeen) {
                        // An empty items list makes get(0) throw, which ends in the failure path.
                        PlaylistItem likedPlaylist = new PlaylistItem(
                                App.getAppContext().getResources().getString(R.string.playlist_liked),
                                playlistBeen.getItems().get(0).getContentDetails().getRelatedPlaylists().getLikes(), null);
                        // LinkedList makes the insert at index 0 cheap and keeps the liked
                        // playlist first.
                        playlistItems.add(0, likedPlaylist);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) {
                        ErrorLogger.log("get playlists failed" + throwable.getMessage());
                        for (ImportCallback callback: callbacks) {
                            callback.onPlaylistLoadFailure();
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        for (ImportCallback callback: callbacks) {
                            callback.onPlaylistsLoaded(playlistItems);
                        }
                    }
                });
    }

    /**
     * Same handling as the first page but with a page token; each response starts the next
     * request, so pages are appended in order.
     */
    private void fetchPlaylistsPage(String nextPageToken) {
        youtubeService.listPlaylistsPage("snippet", 50, true, nextPageToken)
                .subscribeOn(NetworkScheduler.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistBeen>() {
                    @Override
                    public void call(PlaylistBeen o) {
                        handlePlaylistResponse(o);
                    }

                    public void handlePlaylistResponse(PlaylistBeen playlistBeen) {
                        for (int i = 0; i < playlistBeen.getItems().size(); i++) {
                            playlistItems.add(new PlaylistItem(
                                    playlistBeen.getItems().get(i).getSnippet().getTitle(),
                                    playlistBeen.getItems().get(i).getId(),
                                    playlistBeen.getItems().get(i).getSnippet().getThumbnails().getDefaultThumbnail().getUrl()));
                        }
                        if (!TextUtils.isEmpty(playlistBeen.getNextPageToken())) {
                            fetchPlaylistsPage(playlistBeen.getNextPageToken());
                        } else {
                            fetchLikedPlaylist();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) {
                        ErrorLogger.log("get playlists failed" + throwable.getMessage());
                        for (ImportCallback callback: callbacks) {
                            callback.onPlaylistLoadFailure();
                        }
                    }
                });
    }

    /**
     * Stores the target name and id for later steps and shows an indeterminate, cancelable dialog;
     * cancelling only hides the dialog and does not stop the import.
     */
    @Override
    public void importPlaylist(String playlistName, String itemId) {
        this.playlistName = playlistName;
        this.playlistId = itemId;
        progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.app_dialog),
                "import your playlist ...", true, true);
        fetchVideoIds(itemId);
    }

    /**
     * Requests the first 50 items of the playlist; with several pages the ids accumulate in
     * videoIds until a page has no token.
     */
    private void fetchVideoIds(String playlistId) {
        youtubeService.listPlaylistItems("snippet", 50, playlistId)
                .subscribeOn(NetworkScheduler.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistItemBeen>() {
                    @Override
                    public void call(PlaylistItemBeen o) {
                        handleVideoIds(o);
                    }

                    public void handleVideoIds(PlaylistItemBeen playlistItemBeen) {
                        for (int i = 0; i < playlistItemBeen.getItems().size(); i++) {
                            // The video id sits under snippet.resourceId; a missing part throws
                            // and ends in handleVideoIdsError.
                            videoIds.add(playlistItemBeen.getItems().get(i).getSnippet().getResourceId().getVideoId());
                        }
                        if (!TextUtils.isEmpty(playlistItemBeen.getNextPageToken())) {
                            fetchNextVideoIds(playlistItemBeen.getNextPageToken());
                        } else {
                            // Passes the shared list, so song info is fetched for all pages at
                            // once.
                            fetchSongInfo(videoIds);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleVideoIdsError(throwable);
                    }

                    // Reports import failure, which also dismisses the progress dialog.
                    public void handleVideoIdsError(Throwable throwable) {
                        Log.d("ImportPlaylistImpl", "fillVideosIdList", throwable);
                        onImportFailure();
                        ErrorLogger.log("getvideos:" + throwable.getMessage());
                    }
                });
    }

    /**
     * The service method takes the token before the playlist id, which comes from the field set by
     * importPlaylist.
     */
    private void fetchNextVideoIds(String nextPageToken) {
        youtubeService.listPlaylistItemsPage("snippet", 50, nextPageToken, playlistId)
                .subscribeOn(NetworkScheduler.getExecutor())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PlaylistItemBeen>() {
                    @Override
                    public void call(PlaylistItemBeen o) {
                        handleVideoIds(o);
                    }

                    public void handleVideoIds(PlaylistItemBeen playlistItemBeen) {
                        for (int i = 0; i < playlistItemBeen.getItems().size(); i++) {
                            videoIds.add(playlistItemBeen.getItems().get(i).getSnippet().getResourceId().getVideoId());
                        }
                        if (!TextUtils.isEmpty(playlistItemBeen.getNextPageToken())) {
                            fetchNextVideoIds(playlistItemBeen.getNextPageToken());
                        } else {
                            fetchSongInfo(videoIds);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleVideoIdsError(o);
                    }

                    public void handleVideoIdsError(Throwable throwable) {
                        Log.d("ImportPlaylistImpl", "getNextPageSongsId", throwable);
                        onImportFailure();
                        ErrorLogger.log("getnextvideos:" + throwable.getMessage());
                    }
                });
    }


    /**
     * Splits ids into batches of 50, joins each batch into one comma-separated string, and fetches
     * details batch by batch. concatMap waits for each request before starting the next, which
     * keeps the order. For 120 ids the batches are 50, 50 and 20. With no ids there are no
     * batches, and completion creates the playlist with an empty list.
     */
    private void fetchSongInfo(List<String> videoIds) {
        final List<SongEntity> songList = new ArrayList<>();
        Observable.from(videoIds)
                .buffer(50)
                .map(new Func1<List<String>, StringBuffer>() {
                    @Override
                    public StringBuffer call(List<String> ids) {
                        StringBuffer videoIds = new StringBuffer();
                        for (int i = 0; i < ids.size(); i++) {
                            videoIds.append(ids.get(i));
                            // No comma follows the last id, so [a, b, c] gives "a,b,c".
                            if (i != ids.size() - 1)
                                videoIds.append(",");
                        }
                        return videoIds;
                    }
                })
                .concatMap(new Func1<StringBuffer, Observable<List<SongEntity>>>() {
                    @Override
                    public Observable<List<SongEntity>> call(StringBuffer ids) {
                        // One request per batch asks for the snippet, contentDetails, statistics
                        // and status parts of every listed video.
                        return youtubeService.getVideos("snippet,contentDetails,statistics,status", ids.toString())
                                .subscribeOn(NetworkScheduler.getExecutor())
                                .map(new Func1<SongBeen, List<SongEntity>>() {
                                    @Override
                                    public List<SongEntity> call(SongBeen songBeen) {
                                        List<SongEntity> songs = new ArrayList<>();
                                        // Serialising each item and parsing it back as
                                        // SongForNextPlayer reuses that class's field mapping to
                                        // turn the API shape into a song.
                                        Gson jsonConverter = new Gson();
                                        for(Items item: songBeen.getItems()) {
                                            String jsonSong = jsonConverter.toJson(item);
                                            Song song = jsonConverter.fromJson(jsonSong, SongForNextPlayer.class);
                                            // Videos titled "Deleted video" or with an empty
                                            // thumbnail are skipped; a null title throws and fails
                                            // the import.
                                            if(!song.getTitle().equals("Deleted video") && !TextUtils.isEmpty(song.getThumbnail()))
                                                songs.add(SongConverter.toSongEntity(song, 2L));
                                        }
                                        return songs;
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SongEntity>>() {
                    @Override
                    public void call(List<SongEntity> o) {
                        handleSongs(o);
                    }

                    // Runs on the main thread, so songList is only filled there.
                    public void handleSongs(List<SongEntity> songsData) {
                        for (SongEntity entity: songsData) {
                            songList.add(entity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleSongInfoError(throwable);
                    }

                    public void handleSongInfoError(Throwable throwable) {
                        Log.d("ImportPlaylistImpl", "fillVideoInfoList", throwable);
                        onImportFailure();
                        ErrorLogger.log("songinfo:" + throwable.getMessage());
                    }
                }, new Action0() {
                    // Runs once after every batch succeeds; a failed batch stops the chain, and
                    // this action then never runs.
                    @Override
                    public void call() {
                        Log.d("ImportPlaylistImpl", "fillVideoInfoList success");
                        createPlaylistAndAdd(songList);
                    }
                });
    }

    /**
     * Each entity starts its own asynchronous save. The outer completion follows the emission of
     * the last entity and does not wait for those saves, so success is reported once all saves
     * have been started.
     */
    private void addSongsToPlaylist(final List<SongEntity> songList, final long id) {
        Log.d("ImportPlaylistImpl", "addSongs2Playlist: songs size = " + songList.size());
        Observable.from(songList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SongEntity>() {
                    @Override
                    public void call(final SongEntity o) {
                        handleSong(o);
                    }

                    public void handleSong(final SongEntity songEntity) {
                        // System.currentTimeMillis() is read separately for each song as its add
                        // time.
                        songDao.addSongToPlaylist(songEntity, id, System.currentTimeMillis())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<ActionResult>() {
                                    @Override
                                    public void call(ActionResult o) {
                                        handleSaveResult(o);
                                    }

                                    public void handleSaveResult(final ActionResult actionResult) {
                                        // result is not used
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        handleError(o);
                    }

                    public void handleError(Throwable throwable) {
                        Log.d("ImportPlaylistImpl", "addSongs2Playlist: ", throwable);
                        onImportFailure();
                        ErrorLogger.log("addsong");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        onImportSuccess();
                        ErrorLogger.log("success");
                    }
                });
    }

    /**
     * Scans every stored playlist for the imported name. With no match a new playlist is created
     * through addPlaylist with -1L and the returned id is used; otherwise the songs go into the
     * match.
     */
    private void createPlaylistAndAdd(final List<SongEntity> songList) {
        PlaylistEntity playlist = new PlaylistEntity();
        boolean existing = false;
        // the last stored playlist with the same name is reused
        for (PlaylistEntity item : playlistRepository.getPlaylists(0 ,0)) {
            if (item.getName().equals(playlistName)) {
                playlist = item;
                existing = true;
            }
        }
        if (!existing) {
            playlist.setName(playlistName);
            songDao.addPlaylist(playlist, -1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ActionResult>() {
                        @Override
                        public void call(ActionResult o) {
                            handleCreatedPlaylist(o);
                        }

                        public void handleCreatedPlaylist(ActionResult actionResult) {
                            if (actionResult.isSuccess()) {
                                // On success the result data holds the new playlist's id as a
                                // Long.
                                long id = (Long) actionResult.getData();
                                addSongsToPlaylist(songList, id);
                            } else {
                                onImportFailure();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable o) {
                            handleError(o);
                        }

                        public void handleError(Throwable throwable) {
                            Log.d("ImportPlaylistImpl", "getSongsData", throwable);
                            onImportFailure();
                            ErrorLogger.log("createplaylist");
                        }
                    });
        } else {
            // getId() returns a boxed Long, which is unboxed here for the stored playlist.
            addSongsToPlaylist(songList, playlist.getId().longValue());
        }
    }

    /**
     * Notifies callbacks before dismissing; the isShowing check covers a dialog the user already
     * cancelled.
     */
    private void onImportSuccess() {
        for (ImportCallback callback: callbacks) {
            callback.onImportSuccess();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Mirrors onImportSuccess for the failure path.
     */
    private void onImportFailure() {
        for (ImportCallback callback: callbacks) {
            callback.onImportFailure();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Listing results arrive through onPlaylistsLoaded and onPlaylistLoadFailure, import results
     * through onImportSuccess and onImportFailure; all of them are called from main-thread
     * handlers.
     */
    public interface ImportCallback {
        void onImportSuccess();
        void onPlaylistsLoaded(List<PlaylistItem> playlists);
        void onImportFailure();
        void onPlaylistLoadFailure();
    }
}
