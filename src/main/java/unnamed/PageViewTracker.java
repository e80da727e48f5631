package unnamed;

import java.util.Collections;

public class PageViewTracker {
    /**
     * Sends a screen view hit for the named page.
     */
    public static void trackPage(Tracker tracker, String pageName) {
        tracker.send(Collections.singletonMap("screen_name", pageName));
    }
}
