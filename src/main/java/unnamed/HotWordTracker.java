/*
 * Sends a hot_word click event labelled with the clicked word, through the tracker taken once at
 * construction from the application's component.
 */
package unnamed;

import android.content.Context;

public class HotWordTracker{
    private Tracker tracker;

    public HotWordTracker(Context context) {
        tracker = ((AppComponent) InjectorRegistry.get(context.getApplicationContext())).getTracker();

    }

    public void trackHotWordClick(String hotWord){
        tracker.track(
            new AnalyticsEvent.Builder()
                .setCategory("hot_word")
                .setAction("click_word")
                .setLabel(hotWord)
                .build()
        );
    }
}
