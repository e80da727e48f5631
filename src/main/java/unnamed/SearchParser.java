/*
 * Builds YouTube mobile search requests and parses the JSON replies into pages of songs, of
 * playlists, or of both mixed. searchRequest takes an optional search type and, for later pages,
 * the continuation string from an earlier parse. Each parse method must get the same paged value
 * so that it reads the matching shape, first page or continuation. All three parsers locate the
 * item list and next token the same way, using PlaylistParser.getContinuationToken.
 * parseSearchPage and parseSongPage share collectItems, whose flag decides whether playlists are
 * kept alongside videos.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.Request;

public abstract class SearchParser
{

    /**
     * With a continuation string, this adds action_continuation=1 and takes itct and ctoken from
     * its nextContinuationData. search_type is added only when type is non-empty, so an empty type
     * leaves the search unfiltered by this parameter.
     */
    static Request searchRequest(String type, String query, String paged, int cacheMode)
    {
        Uri searchUri = Uri.parse("https://m.youtube.com/results?pbj=1&lact=2");
        Uri.Builder requestUri = searchUri.buildUpon().appendQueryParameter("search_query", query);

        if (!TextUtils.isEmpty(paged))
        {
            JsonObject continuationData = JsonParser.fromJson(paged, JsonObject.class).getAsJsonObject("nextContinuationData");
            requestUri.appendQueryParameter("action_continuation", "1");
            requestUri.appendQueryParameter("itct", continuationData.get("clickTrackingParams").getAsString());
            requestUri.appendQueryParameter("ctoken", continuationData.get("continuation").getAsString());
        }

        if (!TextUtils.isEmpty(type))
        {
            requestUri.appendQueryParameter("search_type", type);
        }

        // header is used instead of addHeader, but on a fresh builder both give the request a
        // single Cache-Control value from the cache mode.
        return new Request.Builder()
                .url(requestUri.build().toString())
                .header("Cache-Control", CacheControls.getHeader(cacheMode))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    public static PagedResult<Keyed> parseSearchPage(Reader jsonData, String paged)
    {
        List<Keyed> keyedList;

        String continuationToken;

        JsonObject sectionData = null;
        JsonArray items;
        JsonObject json = JsonParser.fromJson(jsonData, JsonObject.class);

        // On a first page the sections are scanned with no break, so the last entry holding
        // itemSectionRenderer wins. If there is none, the method returns null.
        if (TextUtils.isEmpty(paged))
        {
            for (JsonElement jsonElement : json.getAsJsonObject("response").getAsJsonObject("contents").getAsJsonObject("sectionListRenderer").getAsJsonArray("contents"))
            {
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                if (jsonItem.has("itemSectionRenderer"))
                    sectionData = jsonItem;
            }

            if (sectionData == null) return null;

            items = sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("continuations"));
        }

        else
        {
            // A continuation page carries the list under itemSectionContinuation, and a missing
            // level throws out of the method.
            JsonObject content = json.getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            items = content.getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(content.getAsJsonArray("continuations"));
        }

        keyedList = new ArrayList<>(items.size());

        // true keeps playlists as well as videos, so the list mixes both kinds in response order.
        collectItems(keyedList, items, true);

        return new PagedResult<>(keyedList, paged, continuationToken);

    }

    public static PagedResult<Song> parseSongPage(Reader jsonData, String paged)
    {
        List<Song> songs;
        String continuationToken;

        JsonArray items;

        JsonObject json = JsonParser.fromJson(jsonData, JsonObject.class);

        if (TextUtils.isEmpty(paged))
        {
            JsonObject sectionData = null;

            for (JsonElement jsonElement : json.getAsJsonObject("response").getAsJsonObject("contents").getAsJsonObject("sectionListRenderer").getAsJsonArray("contents"))
            {
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                if (jsonItem.has("itemSectionRenderer"))
                {
                    sectionData = jsonItem;
                    // Stops at the first itemSectionRenderer section, whereas parseSearchPage and
                    // parsePlaylistPage keep the last one.
                    break;
                }
            }

            if (sectionData == null) return null;

            items = sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("continuations"));
        }

        else
        {
            JsonObject content = json.getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            items = content.getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(content.getAsJsonArray("continuations"));
        }

        songs = new ArrayList<>(items.size());

        // false makes collectItems skip playlist entries, so the list holds only songs.
        collectItems(songs, items, false);

        return new PagedResult<>(songs, paged, continuationToken);
    }

    /**
     * Appends parsed entries to songList in response order; the raw List type lets the same
     * routine fill the song list and the keyed list. A compactVideoRenderer entry is always
     * parsed. A compactPlaylistRenderer entry is parsed only when isKeyedPage is true. Other
     * entries are skipped.
     */
    private static void collectItems(List songList, JsonArray items, boolean isKeyedPage)
    {
        for (JsonElement jsonItem : items)
        {
            JsonObject json = jsonItem.getAsJsonObject();

            if (json.has("compactVideoRenderer"))
            {
                JsonObject videoRenderer = json.getAsJsonObject("compactVideoRenderer");
                YoutubeSong video = new YoutubeSong();
                // The id, title, author, thumbnail and duration must all parse, or continue drops
                // the video. The finally block sets the thumbnail even if its rewrite throws.
                try
                {
                    video.setYoutubeId(videoRenderer.get("videoId").getAsString());
                    video.setTitle(videoRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    video.setAuthor(videoRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    // The first thumbnail is used. The check is contains, so a URL with "https:"
                    // anywhere in it is left unprefixed.
                    String thumbnail = videoRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    try
                    {
                        // Protocol-less thumbnail urls get the https: prefix
                        if (!thumbnail.contains("https:")) thumbnail = "https:" + thumbnail;
                        // Use the mqdefault thumbnail instead of the default one
                        thumbnail = thumbnail.replace("/default", "/mqdefault");
                    }

                    catch (Exception ignored) { }

                    finally { video.setThumbnail(thumbnail); }

                    String duration = videoRenderer.getAsJsonObject("lengthText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();

                    video.setDuration(TimeUtils.parseDuration(duration));
                }

                catch (Exception ignored) { continue; }

                // A failed view count leaves it unset but keeps the video. For example, "3,210
                // views" is cut at the first space to "3,210" and parses as 3210 once the commas
                // go. Text with no space throws in substring.
                try
                {
                    String viewCountText = videoRenderer.getAsJsonObject("viewCountText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();
                    viewCountText = URLDecoder.decode(viewCountText, "utf-8");
                    viewCountText = viewCountText.substring(0, viewCountText.indexOf(" ")); // Handle '...views'
                    viewCountText = viewCountText.replace(",", ""); // Remove commas

                    long viewCount = Long.valueOf(viewCountText);

                    video.setViewCount(viewCount);
                }

                catch (Exception ignored) { }

                songList.add(video);
            }

            else if (json.has("compactPlaylistRenderer") && isKeyedPage)
            {
                JsonObject playlistRenderer = json.getAsJsonObject("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();

                // Every playlist field is read inside one try, so any failure, including a missing
                // field, drops the playlist through continue.
                try
                {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").getAsString());
                    playlist.setTitle(playlistRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());

                    // The same rewrite as for video thumbnails: https: is prefixed when absent and
                    // /default becomes /mqdefault. There is no inner try here.
                    String thumbnail = playlistRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    if (!thumbnail.contains("https:")) thumbnail = "https:" + thumbnail;
                    thumbnail = thumbnail.replace("/default", "/mqdefault");

                    playlist.setThumbnail(thumbnail);
                    playlist.setAuthor(playlistRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    // The count text must be digits only: "25" gives 25, and any other character
                    // makes parseInt throw, which skips the playlist.
                    playlist.setSize(Integer.parseInt(playlistRenderer.getAsJsonObject("videoCountShortText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString()));
                }

                catch (Exception ignored) { continue; }

                songList.add(playlist);
            }
        }
    }

    /**
     * Returns only playlists. The first-page scan keeps the last itemSectionRenderer section, and
     * the method returns null when there is none. Entries are read with the same rules
     * collectItems uses for playlists, and videos are ignored.
     */
    public static PagedResult<IPlaylist> parsePlaylistPage(Reader jsonData, String paged)
    {
        List<IPlaylist> playlists;

        String continuationToken;

        JsonObject sectionData = null;

        JsonArray items;

        JsonObject json = JsonParser.fromJson(jsonData, JsonObject.class);

        if (TextUtils.isEmpty(paged))
        {
            for (JsonElement jsonElement : json.getAsJsonObject("response").getAsJsonObject("contents").getAsJsonObject("sectionListRenderer").getAsJsonArray("contents"))
            {
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                if (jsonItem.has("itemSectionRenderer"))
                    sectionData = jsonItem;
            }

            if (sectionData == null) return null;

            items = sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(sectionData.getAsJsonObject("itemSectionRenderer").getAsJsonArray("continuations"));
        }

        else
        {
            JsonObject content = json.getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");
            items = content.getAsJsonArray("contents");
            continuationToken = PlaylistParser.getContinuationToken(content.getAsJsonArray("continuations"));
        }

        playlists = new ArrayList<>(items.size());

        for (JsonElement jsonItem : items)
        {
            JsonObject json1 = jsonItem.getAsJsonObject();

            // Only compactPlaylistRenderer entries are read; videos and all other entries are
            // skipped.
            if (json1.has("compactPlaylistRenderer"))
            {
                JsonObject playlistRenderer = json1.getAsJsonObject("compactPlaylistRenderer");
                YoutubePlaylist playlist = new YoutubePlaylist();

                try
                {
                    playlist.setYoutubeId(playlistRenderer.get("playlistId").getAsString());
                    playlist.setTitle(playlistRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());

                    String thumbnail = playlistRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    if (!thumbnail.contains("https:")) thumbnail = "https:" + thumbnail;
                    thumbnail = thumbnail.replace("/default", "/mqdefault");

                    playlist.setThumbnail(thumbnail);
                    playlist.setAuthor(playlistRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    // As in collectItems, non-numeric count text throws and skips the playlist.
                    playlist.setSize(Integer.parseInt(playlistRenderer.getAsJsonObject("videoCountShortText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString()));
                }

                catch (Exception ignored) { continue; }

                playlists.add(playlist);
            }
        }

        // The token is null when no continuation entry carries nextContinuationData.
        return new PagedResult<>(playlists, paged, continuationToken);
    }
}
