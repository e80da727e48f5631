/*
 * Turns song lists into PagedResult objects that carry the caller's query and a null third
 * argument. getSong reads a gzip-compressed JSON list bundled as a raw resource when refresh is 2,
 * and otherwise fetches top songs from the API. The other two overrides also call the API. Every
 * API call sends a Cache-Control header that CacheControls picks from the refresh value, and
 * anything not overridden falls back to NullDataSource.
 */
package unnamed;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.next.SongForNextPlayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

import rx.Observable;
import rx.functions.Func1;
import com.google.gson.reflect.TypeToken;

public class NextSongsRepository extends NullDataSource {
    private final YoutubeSongApi api;

    public NextSongsRepository(YoutubeSongApi api) {
        this.api = api;
    }

    @Override
    public Observable<PagedResult<Song>> getSong(String query, int refresh) {
        // mode 2 reads the song list bundled as a gzip raw resource
        if (2 == refresh) {
            // fromCallable defers the resource read until subscription and runs it on the
            // subscriber's thread; an IOException or parse error reaches the subscriber as
            // onError.
            return Observable.fromCallable(new Callable<PagedResult<Song>>() {
                @Override
                public PagedResult<Song> call() throws Exception {
                    InputStream inputStream = null;
                    GZIPInputStream gzipInputStream = null;
                    InputStreamReader reader = null;
                    BufferedReader bufReader = null;
                    try {
                        inputStream = App.getAppContext().getResources().openRawResource(R.raw.raw_songs);
                        gzipInputStream = new GZIPInputStream(inputStream);
                        reader = new InputStreamReader(gzipInputStream);
                        bufReader = new BufferedReader(reader, 1024);
                        // Line breaks are dropped while joining; JSON only allows them between
                        // tokens, so the joined text parses the same.
                        StringBuffer stringBuffer = new StringBuffer();
                        String line;
                        while ((line = bufReader.readLine()) != null) {
                            stringBuffer.append(line);
                        }
                        // The anonymous TypeToken subclass keeps the element type
                        // SongForNextPlayer visible at runtime, so the parser knows which objects
                        // to build.
                        List<Song> songs = JsonParser.fromJson(stringBuffer.toString(), new TypeToken<List<SongForNextPlayer>>() {
                        }.getType());
                        return new PagedResult<>(songs, query, null);
                    } finally {
                        if (bufReader != null) {
                            bufReader.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                        if (gzipInputStream != null) {
                            gzipInputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            });
        }
        // flatMapIterable followed by toList merges every list the call emits into one list, which
        // toList emits only after the call completes; an empty completion yields an empty list.
        return api.getTopSongs(CacheControls.getHeader(refresh))
                .flatMapIterable(new Func1<List<SongForNextPlayer>, Iterable<SongForNextPlayer>>() {
                    @Override
                    public Iterable<SongForNextPlayer> call(List<SongForNextPlayer> songs) {
                        return songs;
                    }
                })
                .toList()
                .map(new Func1<List<SongForNextPlayer>, PagedResult<Song>>() {
                    @Override
                    public PagedResult<Song> call(List<SongForNextPlayer> songs) {
                        return new PagedResult<Song>(songs, query, null);
                    }
                });
    }

    /**
     * videoId is sent as the "v" query parameter; query is only copied into the result.
     */
    @Override
    public Observable<PagedResult<Song>> getSongsInCategory(String videoId, String query, int refresh) {
        return api.getListenNextSongs(videoId, CacheControls.getHeader(refresh)).map(new Func1<List<SongForNextPlayer>, PagedResult<Song>>() {
            @Override
            public PagedResult<Song> call(List<SongForNextPlayer> songs) {
                return new PagedResult<>(songs, query, null);
            }
        });
    }

    @Override
    public Observable<PagedResult<Song>> searchSongs(String searchQuery, String query, int refresh) {
        return api.searchSongs(searchQuery, CacheControls.getHeader(refresh))
                .map(new Func1<List<SongForNextPlayer>, PagedResult<Song>>() {
                    @Override
                    public PagedResult<Song> call(List<SongForNextPlayer> songs) {
                        return new PagedResult<Song>(songs, query, null);
                    }
                });
    }
}
