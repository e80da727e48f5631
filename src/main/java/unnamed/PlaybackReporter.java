/*
 * Reports playback timing to Analytics through static state shared by all callers. startLoading
 * marks a song load, and the next reportPlaySuccess or reportPlayFailure sends a Play event with
 * the bucketed elapsed time and the source last set by setPlaySource. That report then clears the
 * flag, so a report with no load pending sends nothing. startBuffering and endBuffering pair the
 * same way for BufferSong. While AppUtils.isOneDayPassed holds, each Play event is also sent as
 * NewUserPlay and NewUserPlay_V2.
 */
package unnamed;

import com.alpha.stream.App;

import java.util.Map;

public class PlaybackReporter {

    /**
     * Read when each Play event is built, so a source set after startLoading but before the report
     * still applies.
     */
    public static String playSource = "";

    public static void report(String source, boolean canDrawOverlays) {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserClickPlay").add("play_source", source).add("overlay_permission", canDrawOverlays));
    }

    /**
     * Start time and flag of the current buffering span; the flag keeps endBuffering from
     * reporting without a startBuffering.
     */
    private static long bufferStartTime;
    private static boolean buffering;

    /**
     * Start time and flag of the current load; the reports send only while the flag is set.
     */
    private static long loadStartTime;
    private static boolean loading;

    public static void startLoading(){
        // A load still pending when the next starts was never answered, so it is reported as a
        // GodOperation failure, timed up to now, before the timer restarts.
        if(loading){
            try {
                // Elapsed milliseconds are converted to fractional seconds before bucketing, e.g. 2700 ms
                // becomes 2.7 and is reported as "1.5 ~ 3 s".
                AnalyticsEvent event = new AnalyticsEvent("GodOperation")
                        .add("load_duration", DurationFormatter.formatLoadSeconds((System.currentTimeMillis()-loadStartTime)/1000f))
                        .add("play_result", "play_fail");
                sendEvent(event);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Set after the report above so that its duration still uses the old start time.
        loading = true;
        loadStartTime = System.currentTimeMillis();
    }

    public static void reportPlaySuccess(){
        try{

            if(loading) {

                AnalyticsEvent event = new AnalyticsEvent("Play")
                        .add("error_state", 200)
                        .add("load_duration", DurationFormatter.formatLoadSeconds((System.currentTimeMillis() - loadStartTime) / 1000f))
                        .add("play_source", playSource).add("play_result", "play_success");
                sendEvent(event);

                if(AppUtils.isOneDayPassed(App.getAppContext())){
                    reportNewUserPlay("NewUserPlay");
                    reportNewUserPlay("NewUserPlay_V2");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            // In finally so a failing send still clears the flag; otherwise the next startLoading
            // would report this load again as a GodOperation failure.
            resetLoading();
        }
    }

    private static void reportNewUserPlay(String eventName){
        AnalyticsEvent newUserEvent = new AnalyticsEvent(eventName)
                .add("error_state", 200)
                .add("load_duration", DurationFormatter.formatLoadSeconds((System.currentTimeMillis() - loadStartTime) / 1000f))
                .add("play_source", playSource).add("play_result", "play_success");
        sendEvent(newUserEvent);
    }

    public static void resetLoading(){
        loading = false;
    }

    public static void setPlaySource(String source){
        playSource = source;
    }

    public static void reportPlayFailure(int errorState){
        try {
            if(loading) {
                AnalyticsEvent event = new AnalyticsEvent("Play")
                        .add("error_state", errorState).add("load_duration", DurationFormatter.formatLoadSeconds((System.currentTimeMillis() - loadStartTime) / 1000f))
                        .add("play_source", playSource).add("play_result", "play_fail");
                sendEvent(event);

                if(AppUtils.isOneDayPassed(App.getAppContext())){
                    reportNewUserPlayFailure("NewUserPlay", errorState);
                    reportNewUserPlayFailure("NewUserPlay_V2", errorState);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            resetLoading();
        }
    }

    private static void reportNewUserPlayFailure(String eventName, int errorState){
        AnalyticsEvent newUserEvent = new AnalyticsEvent(eventName)
                .add("error_state", errorState)
                .add("load_duration", DurationFormatter.formatLoadSeconds((System.currentTimeMillis() - loadStartTime) / 1000f))
                .add("play_source", playSource).add("play_result", "play_fail");
        sendEvent(newUserEvent);
    }



    public static void startBuffering(){
        buffering = true;
        bufferStartTime = System.currentTimeMillis();
    }

    public static void endBuffering(){
        try {
            if(buffering){
                AnalyticsEvent event = new AnalyticsEvent("BufferSong").add("buffer_duration", DurationFormatter.formatBufferSeconds((System.currentTimeMillis()-bufferStartTime)/1000f));
                sendEvent(event);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared even if sending fails, so an endBuffering without a new startBuffering
            // reports nothing.
            buffering = false;
        }
    }

    /**
     * synchronized so events sent from different threads reach Analytics.track one at a time.
     */
    private static synchronized void sendEvent(Map<String, String> event) {
        Analytics.getInstance().track(event);
    }
}
