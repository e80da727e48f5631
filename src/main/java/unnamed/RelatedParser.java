/*
 * Requests and parses the related-videos list for a YouTube video from the mobile site's JSON
 * replies. relatedRequest fetches either the video's watch page or, given a continuation string
 * from an earlier parse, the related endpoint. parseRelatedVideos must get the same paged value so
 * that it reads the matching response shape. Videos come back as songs in a paged result. A first
 * page with no usable section yields null instead of an empty page.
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

public class RelatedParser
{
    private static String schemePrefix = "https:";

    /**
     * On a continuation request videoID is not used: itct and ctoken come only from the
     * continuation JSON's nextContinuationData. A first page requests the watch page with v set to
     * the video id.
     */
    public static Request relatedRequest(String videoID, String paged, int cacheMode)
    {
        Uri.Builder requestUri;

        if (!TextUtils.isEmpty(paged))
        {
            requestUri = Uri.parse("https://m.youtube.com/related?").buildUpon();
            JsonObject continuationData = JsonParser.fromJson(paged, JsonObject.class).getAsJsonObject("nextContinuationData");
            requestUri.appendQueryParameter("itct", continuationData.get("clickTrackingParams").getAsString());
            requestUri.appendQueryParameter("ctoken", continuationData.get("continuation").getAsString());
            requestUri.appendQueryParameter("pbj", "1");
        }

        else
        {
            Uri relatedUri = Uri.parse("https://m.youtube.com/watch?pbj=1&lact=3");
            requestUri = relatedUri.buildUpon().appendQueryParameter("v", videoID);
        }

        // The headers match the playlist request: a mobile browser preferring English, with
        // Cache-Control taken from the cache mode.
        return new Request.Builder()
                .url(requestUri.build().toString())
                .addHeader("Cache-Control", CacheControls.getHeader(cacheMode))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    public static PagedResult<Song> parseRelatedVideos(Reader jsonData, String paged)
    {
        List<Song> songs;

        JsonArray items;
        String continuationToken = "";

        // A first-page reply is a JSON array rather than an object, so it is parsed as JsonArray
        // and scanned for an element holding response.
        if (TextUtils.isEmpty(paged))
        {
            items = null;
            JsonObject jsonSection = null;
            JsonArray jsonArray = JsonParser.fromJson(jsonData, JsonArray.class);

            for (JsonElement jsonItem : jsonArray)
            {
                JsonObject json = jsonItem.getAsJsonObject();

                // Only the first entry holding a response is used
                if (json.has("response"))
                {
                    // The related list comes from the third entry of the watch results contents.
                    // If there are fewer than three entries, get(2) throws out of this method, as
                    // does any missing level on the path.
                    jsonSection = json.getAsJsonObject("response").getAsJsonObject("contents")
                            .getAsJsonObject("singleColumnWatchNextResults")
                            .getAsJsonObject("results").getAsJsonObject("results")
                            .getAsJsonArray("contents").get(2).getAsJsonObject()
                            .getAsJsonObject("itemSectionRenderer");

                    // May be null
                    if (jsonSection != null)
                    {
                        items = jsonSection.getAsJsonArray("contents");
                        continuationToken = getContinuationToken(jsonSection
                                .getAsJsonArray("continuations"));
                    }

                    // The loop stops after the first response element even when that element has
                    // no section, which leaves items null.
                    break;
                }
            }
        }

        else
        {
            // A continuation page is a single object, with the list under itemSectionContinuation.
            // A missing level here also throws out of the method.
            JsonObject json = JsonParser.fromJson(jsonData, JsonObject.class);
            JsonObject videoSectionContinuation = json.getAsJsonObject("response")
                    .getAsJsonObject("continuationContents")
                    .getAsJsonObject("itemSectionContinuation");

            items = videoSectionContinuation.getAsJsonArray("contents");
            continuationToken = getContinuationToken(videoSectionContinuation.getAsJsonArray("continuations"));

        }

        // items is null when no response element or no section was found, and the method then
        // returns null.
        if (items != null)
        {
            songs = new ArrayList<>();

            for (JsonElement jsonElement : items)
            {
                JsonObject jsonItem = jsonElement.getAsJsonObject();
                // Only compactVideoRenderer entries become songs; every other entry is skipped.
                if (jsonItem.has("compactVideoRenderer"))
                {
                    JsonObject videoDetails = jsonItem.getAsJsonObject("compactVideoRenderer");
                    YoutubeSong song = new YoutubeSong();
                    // A failure reading the id, title, author, thumbnail or duration drops the
                    // entry through continue. The finally block still sets the thumbnail if only
                    // its rewrite throws.
                    try
                    {
                        song.setYoutubeId(videoDetails.get("videoId").getAsString());
                        song.setTitle(videoDetails.getAsJsonObject("title").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                        song.setAuthor(videoDetails.getAsJsonObject("shortBylineText").getAsJsonArray("runs").get(0).getAsJsonObject().get("text").getAsString());
                        // The first thumbnail is used. The contains check means any URL with
                        // "https:" in it is left unprefixed.
                        String thumbnail = videoDetails.getAsJsonObject("thumbnail").getAsJsonArray("thumbnails").get(0).getAsJsonObject().get("url").getAsString();
                        try
                        {
                            // Protocol-less thumbnail urls get the https: prefix
                            if (!thumbnail.contains(schemePrefix)) thumbnail = schemePrefix + thumbnail;
                            // Use the mqdefault thumbnail instead of the default one
                            thumbnail = thumbnail.replace("/default", "/mqdefault");
                        }

                        catch (Exception ignored) { }

                        finally { song.setThumbnail(thumbnail); }

                        String duration = videoDetails.getAsJsonObject("lengthText").getAsJsonArray("runs")
                                .get(0).getAsJsonObject().get("text").getAsString();

                        song.setDuration(TimeUtils.parseDuration(duration));
                    }

                    catch (Exception ignored) { continue; }

                    // A failed view count keeps the song with the count unset. For example,
                    // "12,345 views" is cut to "12,345" at the first space and parses as 12345
                    // once the commas go. Text without a space throws in substring.
                    try
                    {
                        String viewCountText = videoDetails.getAsJsonObject("viewCountText").getAsJsonArray("runs")
                                .get(0).getAsJsonObject().get("text").getAsString();
                        viewCountText = URLDecoder.decode(viewCountText, "utf-8");
                        viewCountText = viewCountText.substring(0, viewCountText.indexOf(" ")); // Handle '...views'
                        viewCountText = viewCountText.replace(",", ""); // Remove commas

                        long viewCount = Long.parseLong(viewCountText);

                        song.setViewCount(viewCount);
                    }

                    catch (Exception ignored) { }

                    songs.add(song);
                }
            }

            return new PagedResult<>(songs, paged, continuationToken);
        }
        return null;
    }

    /**
     * Does the same lookup as PlaylistParser's version: it returns the first entry holding
     * nextContinuationData as JSON text, or null when the array is absent or no entry matches.
     */
    private static String getContinuationToken(JsonArray results)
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
