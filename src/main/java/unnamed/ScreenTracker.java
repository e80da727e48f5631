/*
 * Records page views for the detail, float window, lock screen and full screen screens through
 * PageViewTracker, using the tracker from the context's component.
 */
package unnamed;

import android.content.Context;

public class ScreenTracker{
    private Tracker tracker;

    /**
     * The context goes to InjectorRegistry as given, not converted to the application context.
     */
    public ScreenTracker(Context context) {
        tracker = ((AppComponent) InjectorRegistry.get(context)).getTracker();
    }

    public void trackDetail(){
        PageViewTracker.trackPage(tracker, "Detail");
    }

    public void trackFloatWindow(){
        PageViewTracker.trackPage(tracker, "FloatWindow");
    }

    public void trackLockScreen(){
        PageViewTracker.trackPage(tracker, "LockScreen");
    }

    public void trackFullScreen(){
        PageViewTracker.trackPage(tracker, "FullScreen");
    }
}
