/*
 * Tracks YoutubeRecommend events whose "result" attribute is "success", or "fail" with the message
 * under "failMsg".
 */
package unnamed;

public class YoutubeRecommendReporter {
    public static void reportRecommendSuccess(){
        Analytics.getInstance().track(new AnalyticsEvent("YoutubeRecommend").add("result", "success"));
    }

    public static void reportRecommendFailure(String failMsg){
        Analytics.getInstance().track(new AnalyticsEvent("YoutubeRecommend").add("result", "fail").add("failMsg", failMsg));
    }
}
