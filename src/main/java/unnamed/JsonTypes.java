/*
 * Shared OkHttp media type for UTF-8 JSON request bodies; interface fields are implicitly static
 * final.
 */
package unnamed;

import okhttp3.MediaType;

public interface JsonTypes {
    MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
}
