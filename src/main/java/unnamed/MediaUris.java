/*
 * Builds and parses the string media ids that name playback sources. Each id is a URI whose scheme
 * gives the kind of source (video, local list, genres list, top list, restore list, recommend,
 * search video) under one fixed host, and the ids themselves travel in query parameters. A builder
 * and its parser must use the same parameter names for a scheme. The throwing getters reject a
 * wrong scheme or host with an Exception. The lenient getters skip the host check and return a
 * default ("", 0 or "video") when the scheme does not match.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

public abstract class MediaUris {
  /**
   * Example: videoId "abc" gives a video-scheme URI with video=abc, which getVideoId turns back
   * into "abc".
   */
  public static String videoUri(String videoId) {
    return new Uri.Builder()
        .scheme("video")
        .authority("youtube.com")
        .appendQueryParameter("video", videoId)
        .build()
        .toString();
  }

  /**
   * The long list id is stored as its decimal string, so listId 42 becomes local_list_id=42.
   */
  public static String localListUri(String songId, long listId) {
    return new Uri.Builder()
        .scheme("local_list")
        .authority("youtube.com")
        .appendQueryParameter("local_song_id", songId)
        .appendQueryParameter("local_list_id", String.valueOf(listId))
        .build()
        .toString();
  }

  public static String genresListUri(String songId, String genresListId) {
        return new Uri.Builder()
        .scheme("genres_list")
        .authority("youtube.com")
        .appendQueryParameter("genres_list_item_id", songId)
        .appendQueryParameter("genres_list_id", genresListId)
        .build()
        .toString();
  }

  public static String topListUri(String songId, String topListId) {
    return new Uri.Builder()
            .scheme("top_list")
            .authority("youtube.com")
            .appendQueryParameter("top_list_item_id", songId)
            .appendQueryParameter("top_list_id", topListId)
            .build()
            .toString();
  }

  /**
   * Validates only the scheme and host. If both match but the item parameter is absent, it returns
   * null.
   */
  public static String getGenresListItemId(String uri) throws Exception {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    if (!"genres_list".equals(scheme)) {
      throw new Exception("Invalid scheme: " + scheme);
    }
    if (!"youtube.com".equals(parsed.getHost())) {
      throw new Exception("invalid host: " + parsed.getHost());
    }
    return parsed.getQueryParameter("genres_list_item_id");
  }

  public static String getVideoId(String uri) throws Exception {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    if (!"video".equals(scheme)) {
      throw new Exception("Invalid scheme: " + scheme);
    }
    if (!"youtube.com".equals(parsed.getHost())) {
      throw new Exception("invalid host: " + parsed.getHost());
    }
    return parsed.getQueryParameter("video");
  }

  /**
   * Unlike the other throwing getters, it also throws when local_song_id is missing or empty, so a
   * caller gets either a non-empty id or an exception.
   */
  public static String getLocalSongId(String uri) throws Exception {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    if (!"local_list".equals(scheme)) {
      throw new Exception("Invalid scheme: " + scheme);
    }
    if (!"youtube.com".equals(parsed.getHost())) {
      throw new Exception("invalid host: " + parsed.getHost());
    }
    String id = parsed.getQueryParameter("local_song_id");
    if (TextUtils.isEmpty(id)) {
      throw new Exception("invalid host: " + parsed.getHost());
    }
    return id;
  }

  /**
   * Returns "" both for another scheme and for a missing or empty list id, so callers cannot tell
   * the two cases apart.
   */
  public static String getGenresListId(String uri) {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    if (TextUtils.equals(scheme, "genres_list")) {
      String listId = parsed.getQueryParameter("genres_list_id");
      if (!TextUtils.isEmpty(listId)) {
        return listId;
      }
    }
    return "";
  }

  /**
   * The song index is stored as a string and read back with Integer.valueOf, so it must be a
   * decimal integer.
   */
  public static String restoreListUri(String listId, String index, String key) {
    return new Uri.Builder()
      .scheme("restore_list")
      .authority("youtube.com")
      .appendQueryParameter("restore_list_id", listId)
      .appendQueryParameter("restore_song_index", index)
      .appendQueryParameter("restore_type", key)
      .build()
      .toString();
  }

  public static String getRestoreListId(String uri) {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    if (TextUtils.equals(scheme, "restore_list")) {
      String id = parsed.getQueryParameter("restore_list_id");
      if (!TextUtils.isEmpty(id)) {
        return id;
      }
    }
    return "";
  }

  /**
   * For the restore_list scheme, Integer.valueOf throws NumberFormatException when
   * restore_song_index is missing or not numeric. Any other scheme yields 0.
   */
  public static int getRestoreSongIndex(String uri) {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    int index = 0;
    if (TextUtils.equals(scheme, "restore_list")) {
      index = Integer.valueOf(parsed.getQueryParameter("restore_song_index"));
    }
    return index;
  }

  /**
   * Other schemes get the "video" default. A restore URI without a restore_type parameter returns
   * null, not the default.
   */
  public static String getRestoreType(String uri) {
    Uri parsed = Uri.parse(uri);
    String scheme = parsed.getScheme();
    String type = "video";
    if (TextUtils.equals(scheme, "restore_list")) {
      type = parsed.getQueryParameter("restore_type");
    }
    return type;
  }

  public static String recommendUri(String songId) {
    return new Uri.Builder()
            .scheme("recommend")
            .authority("youtube.com")
            .appendQueryParameter("recommend_song_id", songId)
            .build()
            .toString();
  }

    /**
     * Uses the same "video" parameter name as videoUri but its own scheme, so getVideoId rejects
     * these ids and only getSearchVideoId reads them.
     */
    public static String searchVideoUri(String songId, String query) {
        return new Uri.Builder()
                .scheme("search_video")
                .authority("youtube.com")
                .appendQueryParameter("video", songId)
                .appendQueryParameter("search_query", query)
                .build().toString();
    }

    public static String getSearchVideoId(String uri) {
        Uri parsed = Uri.parse(uri);
        if (TextUtils.equals(parsed.getScheme(), "search_video")) {
            return parsed.getQueryParameter("video");
        }
        return "";
    }
}
