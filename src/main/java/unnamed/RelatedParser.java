package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;

import java.io.Reader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Builds requests for the videos related to a given video and parses the replies into songs.
 */
public class RelatedParser
{
    private static String schemePrefix = "https:";

    public static Request relatedRequest(String videoID, String paged, int cacheMode)
    {
        Uri.Builder requestUri;

        // Continuation pages go to the related endpoint with the previous token; the first page is
        // the watch page of videoID.
        if (!TextUtils.isEmpty(paged))
        {
            requestUri = Uri.parse("https://m.youtube.com/related?").buildUpon();
            JsonNode continuationData = JsonParser.fromJson(paged, JsonNode.class).getObject("nextContinuationData");
            requestUri.appendQueryParameter("itct", continuationData.getField("clickTrackingParams").getText());
            requestUri.appendQueryParameter("ctoken", continuationData.getField("continuation").getText());
            requestUri.appendQueryParameter("pbj", "1");
        }

        else
        {
            Uri relatedUri = Uri.parse("https://m.youtube.com/watch?pbj=1&lact=3");
            requestUri = relatedUri.buildUpon().appendQueryParameter("v", videoID);
        }

        // English is requested so view-count texts keep the "1,234 views" form parsed below.
        return new Request.Builder()
                .url(requestUri.build().toString())
                .addHeader("Cache-Control", CacheControls.getHeader(cacheMode))
                .addHeader("accept-language", "en-US,en")
                .addHeader("user-agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1")
                .addHeader("x-youtube-client-name", "2")
                .addHeader("x-youtube-client-version", "2.20190213")
                .build();
    }

    /**
     * Returns null when the first-page reply has no usable section, as opposed to an empty list
     * when the section holds no videos.
     */
    public static PagedResult<Song> parseRelatedVideos(Reader jsonData, String paged)
    {
        List<Song> songs;

        JsonArray items;
        String continuationToken = "";

        if (TextUtils.isEmpty(paged))
        {
            items = null;
            JsonNode jsonSection = null;
            // The first page arrives as a JSON array rather than an object.
            JsonArray jsonArray = JsonParser.fromJson(jsonData, JsonArray.class);

            for (JsonElement jsonItem : jsonArray)
            {
                JsonNode json = jsonItem.getNode();

                // Only the first entry holding a response is used
                if (json.hasMember("response"))
                {
                    // The related list is read from the third entry, index 2, of the watch results
                    // contents.
                    jsonSection = json.getObject("response").getObject("contents")
                            .getObject("singleColumnWatchNextResults")
                            .getObject("results").getObject("results")
                            .getArray("contents").getElement(2).getNode()
                            .getObject("itemSectionRenderer");

                    // May be null
                    if (jsonSection != null)
                    {
                        items = jsonSection.getArray("contents");
                        continuationToken = getContinuationToken(jsonSection
                                .getArray("continuations"));
                    }

                    break;
                }
            }
        }

        else
        {
            JsonNode json = JsonParser.fromJson(jsonData, JsonNode.class);
            JsonNode videoSectionContinuation = json.getObject("response")
                    .getObject("continuationContents")
                    .getObject("itemSectionContinuation");

            items = videoSectionContinuation.getArray("contents");
            continuationToken = getContinuationToken(videoSectionContinuation.getArray("continuations"));

        }

        // items stays null only when no response entry or no item section was found.
        if (items != null)
        {
            songs = new ArrayList<>();

            for (JsonElement jsonElement : items)
            {
                JsonNode jsonItem = jsonElement.getNode();
                // Only compactVideoRenderer entries become songs. A video lacking id, title,
                // author, thumbnail or duration is skipped.
                if (jsonItem.hasMember("compactVideoRenderer"))
                {
                    JsonNode videoDetails = jsonItem.getObject("compactVideoRenderer");
                    YoutubeSong song = new YoutubeSong();
                    try
                    {
                        song.setYoutubeId(videoDetails.getField("videoId").getText());
                        song.setTitle(videoDetails.getObject("title").getArray("runs").getElement(0).getNode().getField("text").getText());
                        song.setAuthor(videoDetails.getObject("shortBylineText").getArray("runs").getElement(0).getNode().getField("text").getText());
                        String thumbnail = videoDetails.getObject("thumbnail").getArray("thumbnails").getElement(0).getNode().getField("url").getText();
                        try
                        {
                            // Protocol-less thumbnail urls get the https: prefix
                            if (!thumbnail.contains(schemePrefix)) thumbnail = schemePrefix + thumbnail;
                            // Use the mqdefault thumbnail instead of the default one
                            thumbnail = thumbnail.replace("/default", "/mqdefault");
                        }

                        catch (Exception ignored) { }

                        finally { song.setThumbnail(thumbnail); }

                        String duration = videoDetails.getObject("lengthText").getArray("runs")
                                .getElement(0).getNode().getField("text").getText();

                        song.setDuration(TimeUtils.parseDuration(duration));
                    }

                    catch (Exception ignored) { continue; }

                    // The view count is optional; the song is kept without it on any failure.
                    try
                    {
                        String viewCountText = videoDetails.getObject("viewCountText").getArray("runs")
                                .getElement(0).getNode().getField("text").getText();
                        viewCountText = URLDecoder.decode(viewCountText, "utf-8");
                        // Example: "12,345 views" gives 12345. Text without a space throws and
                        // leaves the count unset.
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
     * Works like PlaylistParser.getContinuationToken: it returns the first nextContinuationData
     * item as JSON text, or null.
     */
    private static String getContinuationToken(JsonArray results)
    {
        if (results != null)
        {
            for (JsonElement item : results)
            {
                JsonNode jsonItem = item.getNode();

                if (jsonItem.hasMember("nextContinuationData"))
                {
                    return jsonItem.toString();
                }
            }
        }

        return null;
    }
}
