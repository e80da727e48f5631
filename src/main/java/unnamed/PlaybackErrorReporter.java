/*
 * Turns an integer playback error code into a readable label and sends it as a playback error
 * event. reportError looks the tracker up from the application's component, while sendError takes
 * a tracker the caller already has.
 */
package unnamed;

import android.content.Context;

public class PlaybackErrorReporter {
   /**
    * Any exception from the lookup or from sending is swallowed, so error reporting never
    * interrupts the caller.
    */
   public static void reportError(Context context, int error) {
        try {
            sendError(
                    ((AppComponent) InjectorRegistry.get(context.getApplicationContext())).getTracker(),
                    error
            );

        } catch (Exception e) {
        }
    }

    public static void sendError(Tracker tracker, int error) {
        if(tracker != null) {
            tracker.track(
                    new AnalyticsEvent.Builder()
                    .setCategory("playback")
                    .setAction("error")
                    .setLabel(describeError(error))
                    .build()
            );
        }
    }

    /**
     * Known codes map to fixed labels, so 100 gives load_error. Any other code keeps its number in
     * the label, so 7 gives "unknown: 7".
     */
    private static String describeError(int error) {
        String errorMessage;
        switch (error) {
            case 1:
                errorMessage = "html_5_player";
                break;
            case 0:
                errorMessage = "invalid_paramenter_in_request";
                break;
            case 100:
                errorMessage = "load_error";
                break;
            case 2:
                errorMessage = "video_not_found";
                break;
            case 3:
                errorMessage = "video_not_playable_in_embedded_player";
                break;
            default:
                errorMessage = "unknown: " + error;
                break;
        }
        return errorMessage;
    }
}
