/*
 * Serves browse categories from JSON files bundled as raw resources and from playlists stored in
 * the local database. Each method returns an Observable that emits a single PagedResult with no
 * paging values. getArtists picks a raw file by category name, parses it with JsonParser and
 * converts each Playlist record into an IPlaylist, rewriting thumbnail links on the way. Raw file
 * text is read once and kept in an LruCache under its file name, guarded by this object's lock.
 * getAlbums sends a fixed set of categories back to getArtists; for every other category it
 * returns the saved OnlinePlaylistEntity rows, converted, and starts a background remote fetch
 * whose items are written back to the local store.
 */
package com.alpha.stream.data.genres;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.import_playlist.been.PlaylistBeen;
import com.alpha.stream.data.youtube.YoutubePlaylist;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import unnamed.DaoSession;
import unnamed.InjectorRegistry;
import unnamed.JsonParser;
import unnamed.Keyed;
import unnamed.LocalStore;
import unnamed.NullDataSource;
import unnamed.OnlinePlaylistEntity;
import unnamed.PagedResult;
import unnamed.PlayListRepository;
import unnamed.RetrofitPlaylistSource;

public class GenresDataSource extends NullDataSource {

    public static class Channel {
        private String id;
        private String title;
        private String thumbnail;
        private List<Playlist> playlists;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Playlist> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<Playlist> playlists) {
            this.playlists = playlists;
        }

        @Override
        public String toString() {
            return "Channel{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", playlists=" + playlists +
                    '}';
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }

    /**
     * One playlist record, either parsed from the raw JSON files or built from stored
     * OnlinePlaylistEntity rows; country is only carried through to TopTrackPlaylist.
     */
    public static class Playlist {
        private String title;
        private String playlist_id;
        private String thumbnail;
        private String country;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }


    /**
     * maxMemory is in bytes, but LruCache's default sizeOf counts each entry as 1, so cacheSize
     * acts as an entry count. With a 256 MB heap the limit is 268435456 / 8 = 33554432 entries,
     * far more than the few file names ever stored.
     */
    private int maxMemory = (int) Runtime.getRuntime().maxMemory();//获取系统最大内存
    private int cacheSize = maxMemory / 8;//设置最大内存1/8为缓存
    private LruCache<String, String> cache = new LruCache<>(cacheSize);
    private Context context;


    public GenresDataSource(Context context) {
        this.context = context;
    }

    /**
     * The work runs when a subscriber arrives, on whatever scheduler that subscriber chooses. type
     * and page are ignored, and the result carries the whole list. An unknown category gives an
     * empty list, while a null category makes the string switch throw, which fromCallable delivers
     * as onError.
     */
    @Override
    public Observable<PagedResult<Keyed>> getArtists(String category, String type, int page) {
        return Observable.fromCallable(new Callable<PagedResult<Keyed>>() {
            @Override
            public PagedResult<Keyed> call() throws Exception {
                List list = null;
                switch (category) {
                    case "genres":
                        // Genres are parsed from their own cached resource into Genres objects;
                        // every other known category names a raw file that holds Playlist records.
                        String json = loadGenresJson();
                        list = (List) JsonParser.fromJson(json, new TypeToken<List<Genres>>() {
                        }.getType());
                        break;
                    case "picks":
                        list = loadPlaylists("picks");
                        break;
                    case "activities":
                        list = loadPlaylists("activities");
                        break;
                    case "artists":
                        list = loadPlaylists("artists");
                        break;
                    case "charts":
                        list = loadPlaylists("charts");
                        break;
                    case "toptracks":
                        list = loadPlaylists("toptracks");
                        break;
                    case "newmusic":
                        list = loadPlaylists("newmusic");
                        break;
                    case "popular":
                        list = loadPlaylists("popular");
                        break;
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                return new PagedResult(list, null, null);
            }
        });

    }

    @Override
    public Observable<PagedResult<Keyed>> getAlbums(final String category, final String type, int page) {
        Observable<PagedResult<Keyed>> myObservable = null;
        switch (category) {
            case "picks":
            case "activities":
            case "artists":
            case "charts":
            case "toptracks":
                myObservable = getArtists(category, type, page);
                break;
            default:
                myObservable =  Observable.fromCallable(new Callable<PagedResult<Keyed>>() {
                    @Override
                    public PagedResult<Keyed> call() throws Exception {
                        List<Playlist> playlists = new ArrayList<>();
                        // A new repository is built on each call, from the DaoSession registered
                        // under DAO_SESSION for the application context.
                        LocalStore localDataSource = new PlayListRepository(
                                (DaoSession) InjectorRegistry.get(context.getApplicationContext(), "DAO_SESSION"));

                        List<OnlinePlaylistEntity> onlines = localDataSource.getOnlinePlaylists(category);
                        for (OnlinePlaylistEntity entity : onlines) {
                            Playlist playlist = new Playlist();
                            playlist.setPlaylist_id(entity.getPlaylistId());
                            playlist.setThumbnail(entity.getImageUrl());
                            playlist.setTitle(entity.getDescription());
                            playlists.add(playlist);
                        }

                        // These two categories are shown in the reverse of the order the store
                        // returns them.
                        if (category.equals("like_playlist") ||
                                category.equals("history_playlist")) {
                            Collections.reverse(playlists);
                        }

                        // The remote fetch is subscribed on the io scheduler and not awaited, so
                        // this call returns the locally stored list at once. Fetched items are
                        // saved under the same category and appear only on a later call; fetch
                        // errors are only logged.
                        RetrofitPlaylistSource remotePlaylistDataSource = new RetrofitPlaylistSource();
                        remotePlaylistDataSource.fetchPlaylist(joinPlaylistIds(onlines))
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Action1<PlaylistBeen>() {
                                    @Override
                                    public void call(PlaylistBeen playlistBeen) {
                                        localDataSource.savePlaylistItems(category, playlistBeen.getItems());
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.d("", "call: " + throwable.getMessage());
                                    }
                                });
                        return new PagedResult(toYoutubePlaylists(playlists), null, null);
                    }
                });
                break;
        }
        return myObservable;
    }


    /**
     * Joins the ids with commas and no trailing separator: ids a, b and c give "a,b,c", and an
     * empty list gives no ids at all.
     */
    private String joinPlaylistIds(List<OnlinePlaylistEntity> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getPlaylistId());
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private List<IPlaylist> toYoutubePlaylists(List<Playlist> list) throws Exception {
        List<IPlaylist> playlists = new LinkedList<>();
        for (Playlist playlist : list) {
            YoutubePlaylist yYoutubePlaylist = new YoutubePlaylist();
            yYoutubePlaylist.setTitle(playlist.getTitle());
            yYoutubePlaylist.setYoutubeId(playlist.getPlaylist_id());

            String thumbnailURl = playlist.getThumbnail();
            try {
                if (!thumbnailURl.contains("https:")) {
                    thumbnailURl = "https:" + thumbnailURl;
                }
                thumbnailURl = thumbnailURl.replace("/default", "/mqdefault");
            } catch (Exception ex) {
                // keep the URL as far as it was built
            } finally {
                yYoutubePlaylist.setThumbnail(thumbnailURl);
            }

            playlists.add(yYoutubePlaylist);
        }
        return playlists;
    }

    /**
     * Reads R.raw.genres only on the first call; the cache check and fill run under this object's
     * lock, so concurrent callers read the file once. readLine drops line breaks, so the cached
     * text is the lines joined together. The reader is closed in finally, and only when this call
     * opened it.
     */
    public String loadGenresJson() throws Exception {
        BufferedReader reader = null;
        try {
            synchronized (this) {
                if (cache.get("genres") == null) {
                    InputStream is = context.getResources().openRawResource(R.raw.genres);
                    reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    cache.put("genres", buffer.toString());
                }
                return cache.get("genres");
            }
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * Same caching as loadGenresJson, but the raw resource is resolved by name at runtime.
     * getIdentifier returns 0 for an unknown name, which makes openRawResource throw, and
     * loadPlaylists turns that into an empty list.
     */
    private String loadRawResource(String filename) throws Exception {
        BufferedReader reader = null;
        try {
            synchronized (this) {
                if (cache.get(filename) == null) {
                    int id = context.getResources().getIdentifier(filename, "raw", context.getPackageName());
                    InputStream is = context.getResources().openRawResource(id);
                    reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    cache.put(filename, buffer.toString());
                }
                return cache.get(filename);
            }
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * toptracks and newmusic become TopTrackPlaylists with rewritten thumbnails, popular keeps its
     * thumbnails unchanged, and the other files become YoutubePlaylists. Any exception while
     * reading, parsing or converting, including a null parse result, is printed and yields an
     * empty list.
     */
    private List<IPlaylist> loadPlaylists(String filename) {
        List<IPlaylist> playlists;
        try {
            String json = loadRawResource(filename);
            List<Playlist> list = (List<Playlist>) JsonParser.fromJson(json, new TypeToken<List<Playlist>>() {
            }.getType());
            if (TextUtils.equals(filename, "toptracks") || TextUtils.equals(filename, "newmusic")) {
                playlists = toTopTrackPlaylists(list, false);
            } else if (TextUtils.equals(filename, "popular")) {
                playlists = toTopTrackPlaylists(list, true);
            } else {
                playlists = toYoutubePlaylists(list);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            playlists = new ArrayList<>();
        }
        return playlists;
    }

    /**
     * Works like toYoutubePlaylists but also copies country; when isPopular is true the thumbnail
     * link is stored exactly as given.
     */
    private List<IPlaylist> toTopTrackPlaylists(List<Playlist> list, boolean isPopular) {
        List<IPlaylist> playlists = new LinkedList<>();
        for (Playlist playlist : list) {
            TopTrackPlaylist topTrackPlaylist = new TopTrackPlaylist();
            topTrackPlaylist.setTitle(playlist.getTitle());
            topTrackPlaylist.setYoutubeId(playlist.getPlaylist_id());
            topTrackPlaylist.setCountry(playlist.getCountry());
            String thumbnailURl = playlist.getThumbnail();
            try {
                // popular thumbnails are used as they are
                if (!isPopular) {
                    if (!thumbnailURl.contains("https:")) {
                        thumbnailURl = "https:" + thumbnailURl;
                    }
                    thumbnailURl = thumbnailURl.replace("/default", "/mqdefault");
                }
            } catch (Exception ignored) {
                // keep the URL as far as it was built
            } finally {
                topTrackPlaylist.setThumbnail(thumbnailURl);
            }
            playlists.add(topTrackPlaylist);
        }
        return playlists;
    }


}
