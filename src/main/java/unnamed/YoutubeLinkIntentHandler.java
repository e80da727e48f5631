/*
 * Turns an incoming intent into a video id and starts playback of that video. The constructor
 * builds the HTTP client, the Retrofit instance and the API proxy once. handleIntent takes the id
 * from a custom action's link extra, from shared plain text or from a viewed link. playVideo then
 * fetches the video's metadata, converts the first returned item into a Song and starts the
 * playback service with it. The fetch and conversion run on the NetworkScheduler executor, and the
 * service is started on the main thread. Some unusable inputs show a short toast and others end
 * silently.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.data.import_playlist.been.Items;
import com.alpha.stream.data.import_playlist.been.SongBeen;
import com.alpha.stream.data.next.SongForNextPlayer;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;

public class YoutubeLinkIntentHandler implements LinkIntentHandler {
    private YoutubeVideoApi api;
    private Context context;
    private Retrofit retrofit;
    private OkHttpClient httpClient;

    public YoutubeLinkIntentHandler(Context context) {
        this.context = context;
        initNetwork();
    }

    private void initNetwork() {

        // Connecting times out after 10 seconds, reading and writing after 15. The network
        // interceptor sees requests as they go over the wire, and the application interceptor
        // forwards each request rebuilt with the same contents.
        httpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(new CacheControlInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        request = request.newBuilder().build();
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .build();

        // The base URL ends in "/" so the relative path "videos" resolves under it. Gson builds
        // SongBeen, and the Rx adapter lets the API return an Observable.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl("https://videoproxy.example/googleapis/youtube/v3/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        // api is the Retrofit proxy for YoutubeVideoApi. Each fetchVideo call yields an Observable
        // for a GET request on the videos path under the base URL.
        api = retrofit.create(YoutubeVideoApi.class);
    }


    @Override
    public void handleIntent(Intent intent) {

        // The whole body sits in one try, so any exception while reading extras or parsing a link
        // shows the unsupported toast and prints the trace instead of reaching the caller. An
        // intent with no action is ignored.
        try {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.red.play.action":
                        if (intent.hasExtra("red_youtube_link")) {
                            // The v query parameter wins, and the last path segment is the
                            // fallback. A link whose query has v=X gives X; a link with no v whose
                            // path ends in /X also gives X. A missing extra shows the toast, while
                            // empty results from both lookups do nothing.
                            Uri uri = Uri.parse(intent.getStringExtra("red_youtube_link"));
                            Log.d("YoutubeLinkPlay", "red_youtube_link -> youtubeID : " + uri.getQueryParameter("v"));
                            String youtubeID = uri.getQueryParameter("v");
                            if (!TextUtils.isEmpty(youtubeID)) {
                                playVideo(youtubeID);
                            } else {
                                String lastPathSegment = uri.getLastPathSegment();
                                if (!TextUtils.isEmpty(lastPathSegment))
                                    playVideo(lastPathSegment);
                            }
                        } else
                            showUnsupportedToast();

                        break;
                    case Intent.ACTION_SEND: {
                        // Only text/plain shares are read, and any other type ends without a
                        // toast. The whole extra text is parsed as a single URI. The youtu.be host
                        // carries the id as its last path segment, and every other host is tried
                        // for a v parameter.
                        if (TextUtils.equals(intent.getType(), "text/plain")) {
                            if (intent.hasExtra(Intent.EXTRA_TEXT)) {
                                Uri uri = Uri.parse(intent.getStringExtra(Intent.EXTRA_TEXT));
                                if ("youtu.be".equals(uri.getHost())) {
                                    String lastPathSegment = uri.getLastPathSegment();
                                    Log.d("YoutubeLinkPlay", "youtu.be : " + lastPathSegment);
                                    if (!TextUtils.isEmpty(lastPathSegment))
                                        playVideo(lastPathSegment);
                                } else {
                                    String youtubeID = uri.getQueryParameter("v");
                                    Log.d("YoutubeLinkPlay", uri.getHost() + " :" + youtubeID);
                                    if (!TextUtils.isEmpty(youtubeID))
                                        playVideo(youtubeID);
                                }
                            } else
                                showUnsupportedToast();


                        }

                        break;
                    }
                    case Intent.ACTION_VIEW: {
                        // No data or no host shows the toast. Any host ending in youtube.com,
                        // including subdomains, uses the v parameter. youtu.be must match exactly
                        // and uses the last path segment. Any other host gets an empty id, which
                        // also leads to the toast.
                        Uri uri = intent.getData();
                        if (uri != null) {
                            String host = uri.getHost();
                            if (host == null) {
                                showUnsupportedToast();
                                return;
                            }
                            String id;
                            if (host.endsWith("youtube.com")) {
                                id = uri.getQueryParameter("v");
                            } else if (host.equals("youtu.be")) {
                                id = uri.getLastPathSegment();
                            } else {
                                id = "";
                            }

                            if (!TextUtils.isEmpty(id)) {
                                Log.d("YoutubeLinkPlay", "android.intent.action.VIEW id : " + id);
                                playVideo(id);
                            } else
                                showUnsupportedToast();
                        } else
                            showUnsupportedToast();
                        break;
                    }
                    // Other actions are ignored without a toast.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            showUnsupportedToast();
            e.printStackTrace();
        }
    }

    private void playVideo(String youtubeID) {
        // YouTube video ids are 11 characters long
        if (youtubeID != null && youtubeID.length() == 11) {
            // Ids of any other length are dropped with no request and no toast; for example, a
            // 10-character path segment does nothing. The request and the map run on the
            // NetworkScheduler executor, and observeOn moves delivery to the main thread.
            api.fetchVideo("snippet,contentDetails,statistics,status", youtubeID, "")
                    .subscribeOn(NetworkScheduler.getExecutor())
                    .map(new MapFunction<SongBeen, Song>() {
                        @Override
                        public Song call(SongBeen songBeen) {
                            // Only the first item of the response is used. It is written to JSON
                            // and read back as SongForNextPlayer, so fields carry over where their
                            // JSON names match. A null first item gives a null Song.
                            Gson converter = new Gson();
                            Song songForNextPlayer = null;
                            Items item = (Items) songBeen.getItems().get(0);
                            if (item != null)
                                songForNextPlayer = converter.fromJson(converter.toJson(item), SongForNextPlayer.class);
                            return songForNextPlayer;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionCallback() {
                               @Override
                               public void call(Object o) {
                                   playSong((Song) o);
                               }

                               // Copies the song into a SongParcelable so it can travel as a
                               // Parcelable extra. It then builds a play_song intent carrying
                               // media_id, derived from the song's video id, and the song extra,
                               // and hands it to PlaybackServiceLauncher with the stored context.
                               public void playSong(Song song) {
                                   SongParcelable songParcelable = new SongParcelable();
                                   songParcelable.copyFrom(song);

                                   Intent serviceIntent = new Intent();
                                   serviceIntent.setAction("play_song");
                                   serviceIntent.putExtra("media_id", MediaUris.videoUri(song.getYoutubeId()));
                                   serviceIntent.putExtra("song", (Parcelable) songParcelable);
                                   PlaybackServiceLauncher.startService(context, serviceIntent);
                               }
                           }

                            , new ActionCallback() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        // A failed fetch is only logged at debug level, and the user sees no
                        // toast.
                        public void handleError(Throwable error) {
                            Log.d("YoutubeLinkPlay", "playVideo: ", error);
                        }
                    });
        }
    }

    /**
     * The one fallback message for the unsupported-input paths, shown with the context given at
     * construction.
     */
    private void showUnsupportedToast() {
        Toast.makeText(context, "Oh ,only support Youtube link !", Toast.LENGTH_SHORT).show();
    }
}
