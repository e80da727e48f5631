/*
 * Sends float-view open and close events through the application's shared tracker; the close event
 * is labelled with the current HomeState state name.
 */
package unnamed;

import android.content.Context;

public class FloatViewTracker{
    private Tracker tracker;

    /**
     * The tracker is looked up once, at construction, from the component registered for the
     * application context.
     */
    public FloatViewTracker(Context context) {
        tracker = ((AppComponent) InjectorRegistry.get(context.getApplicationContext())).getTracker();
    }

    public void trackOpenFloat(){
        tracker.track(
                new AnalyticsEvent.Builder()
                        .setCategory("floatview")
                        .setAction("openfloat")
                        .build()
        );
    }

    public void trackCloseFloat(){
        tracker.track(
                new AnalyticsEvent.Builder()
                        .setCategory("floatview")
                        .setAction("closefloat")
                        .setLabel(HomeState.getStateName())
                        .build()
        );
    }
}
