/*
 * Builds requests for a YouTube playlist through the mobile site's JSON endpoint and turns the
 * replies into pages of songs. A caller first sends playlistRequest with an empty paged value and
 * parses the reply with parsePlaylistVideos. For the next page, it passes the continuation string
 * produced by that parse back into both methods as paged. That string is the raw JSON from
 * getContinuationToken, which SearchParser also uses.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.Request;

public abstract class PlaylistParser
{

    private static String schemePrefix = "https:";

    /**
     * paged is either empty, for the first page, or the JSON text from getContinuationToken. The
     * clickTrackingParams and continuation members of its nextContinuationData become itct and
     * ctoken. Because the base URI already carries pbj=1, a paged query carries pbj twice.
     */
    public static Request playlistRequest(String playlistID, String paged, int cacheMode)
    {
        Uri playlistUri = Uri.parse("https://m.youtube.com/playlist?&pbj=1&lact=4");
        Uri.Builder requestUri = playlistUri.buildUpon().appendQueryParameter("list", playlistID);

        if (!TextUtils.isEmpty(paged))
        {
            JsonObject continuationData = JsonParser.fromJson(paged, JsonObject.class).getAsJsonObject("nextContinuationData");
            requestUri.appendQueryParameter("itct", continuationData.get("clickTrackingParams").getAsString());
            requestUri.appendQueryParameter("ctoken", continuationData.get("continuation").getAsString());
            requestUri.appendQueryParameter("pbj", "1");
        }

        // The headers present the request as a mobile browser preferring English. CacheControls
        // maps the cache mode to the Cache-Control value.
        return new Request.Builder()
                .url(requestUri.build().toString())
                .addHeader("Cache-Control", CacheControls.getHeader(cacheMode))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    public static PagedResult<Song> parsePlaylistVideos(Reader jsonData, String paged)
    {
        List<Song> songs;
        String continuationToken;

        JsonArray items;

        // Only per-item failures are caught below. A missing level on either navigation path
        // throws out of this method.
        JsonObject json = JsonParser.fromJson(jsonData, JsonObject.class);

        // The same paged value used for the request selects the response shape. On a first page
        // the list is nested under the first tab, section and item section; on a continuation page
        // it sits directly under playlistVideoListContinuation.
        if (TextUtils.isEmpty(paged))
        {
            JsonObject root = json.getAsJsonObject("response");
            JsonObject section = root.getAsJsonObject("contents")
                    .getAsJsonObject("singleColumnBrowseResultsRenderer")
                    .getAsJsonArray("tabs").get(0).getAsJsonObject()
                    .getAsJsonObject("tabRenderer").getAsJsonObject("content")
                    .getAsJsonObject("sectionListRenderer").getAsJsonArray("contents")
                    .get(0).getAsJsonObject().getAsJsonObject("itemSectionRenderer")
                    .getAsJsonArray("contents").get(0).getAsJsonObject()
                    .getAsJsonObject("playlistVideoListRenderer");

            items = section.getAsJsonArray("contents");
            continuationToken = getContinuationToken(section.getAsJsonArray("continuations"));
        }

        else
        {
            JsonObject content = json.getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("playlistVideoListContinuation");
            items = content.getAsJsonArray("contents");
            continuationToken = getContinuationToken(content.getAsJsonArray("continuations"));
        }

        songs = new ArrayList<>(items.size());

        for (JsonElement jsonItem : items)
        {
            JsonObject jsonVideo = jsonItem.getAsJsonObject();
            // Entries without a playlistVideoRenderer are skipped.
            if (jsonVideo.has("playlistVideoRenderer"))
            {
                JsonObject videoRenderer = jsonVideo.getAsJsonObject("playlistVideoRenderer");
                YoutubeSong video = new YoutubeSong();
                // The id, title, author, thumbnail and duration are all required. A missing field
                // or a duration that TimeUtils cannot parse throws, and continue drops the video.
                try
                {
                    video.setYoutubeId(videoRenderer.get("videoId").getAsString());
                    video.setTitle(videoRenderer.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    video.setAuthor(videoRenderer.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                    // Only the first listed thumbnail is used. The prefix check is contains rather
                    // than startsWith, so a URL with "https:" anywhere in it is left unprefixed.
                    String thumbnail = videoRenderer.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                    // The finally block sets whatever thumbnail value was reached, even if the
                    // rewrite throws.
                    try
                    {
                        // Protocol-less thumbnail urls get the https: prefix
                        if (!thumbnail.contains(schemePrefix)) thumbnail = schemePrefix + thumbnail;
                        // Use the mqdefault thumbnail instead of the default one
                        thumbnail = thumbnail.replace("/default", "/mqdefault");
                    }

                    catch (Exception ignored) { }

                    finally { video.setThumbnail(thumbnail); }

                    String duration = videoRenderer.getAsJsonObject("lengthText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();
                    video.setDuration(TimeUtils.parseDuration(duration));
                }

                catch (Exception ignored)
                {
                    continue;
                }

                // The view count is optional: if any step fails, the video is still added with no
                // view count. For example, "1,234 views" is cut at the first space to "1,234", the
                // commas go to give "1234", and that parses as 1234. Text with no space makes
                // indexOf return -1, so substring throws.
                try
                {
                    String viewCountText = videoRenderer.getAsJsonObject("viewCountText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString();
                    viewCountText = URLDecoder.decode(viewCountText, "utf-8");
                    viewCountText = viewCountText.substring(0, viewCountText.indexOf(" ")); // Handle '...views'
                    viewCountText = viewCountText.replace(",", ""); // Remove commas
                    video.setViewCount(Long.valueOf(viewCountText));
                }

                catch (Exception ignored) { }

                songs.add(video);
            }
        }

        // paged is passed through with the items and the next token. The token is null when the
        // page has no continuation entry.
        return new PagedResult<>(songs, paged, continuationToken);
    }

    /**
     * Returns the whole first entry that holds nextContinuationData as JSON text,
     * {"nextContinuationData":{...}}, which the request builders parse back. Returns null when the
     * array is absent or no entry matches.
     */
    static String getContinuationToken(JsonArray results)
    {
        if (results != null)
        {
            for (JsonElement item : results)
            {
                JsonObject jsonItem = item.getAsJsonObject();

                if (jsonItem.has("nextContinuationData"))
                {
                    return jsonItem.toString();
                }
            }
        }

        return null;
    }
}
