package unnamed;

public abstract class CacheControls {
  private static final String[] headers = {
      // no cache
      "no-cache",
      // no cache policy
      "",
      // cache policy
      "public,max-age=86400, only-if-cached",
  };

  /**
   * The policy indexes the header array. For example, 0 gives "no-cache" and 2 allows caching for
   * 86400 seconds, which is one day. Values below 0 or above 2 throw
   * ArrayIndexOutOfBoundsException.
   */
  public static String getHeader(int policy) {
    return headers[policy];
  }
}
