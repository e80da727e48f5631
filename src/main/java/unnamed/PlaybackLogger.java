/*
 * Fixed-label logging hooks for the playback service and web view player; write discards its
 * input, so the only lasting effect is the start time that logServiceCreate records.
 */
package unnamed;

public class PlaybackLogger {
    private static long startTime = 0;
    static public void write(String s1, String s2) {
        // Intentionally does nothing.
    }

    static public void logServiceCreate() {
        write("PlaybackService", "onCreate");
        startTime = System.currentTimeMillis();
    }

    static public void logServiceDestroy() {
        write("PlaybackService", "onDestroy");
    }

    static public void logWebViewStart() {
        write("WebViewPlayback", "start");
    }

    static public void logWebViewDestroy() {
        write("WebViewPlayback", "destroy");
    }

    static public void logWebViewInit() {
        write("WebViewPlayback", "init");

    }

    static public void logWebViewReady() {
        // Elapsed seconds since the last logServiceCreate, e.g. 2500 ms gives "2.5s"; with no
        // earlier call, startTime is 0 and the span is measured from the epoch.
        write("WebViewPlayback", "onReady [ " + ((System.currentTimeMillis() - startTime) / 1000.0F) + "s ]");
    }
}
