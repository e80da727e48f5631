package unnamed;

/** The new user's floating player: reported while AppUtils.isOneDayPassed holds, like the other NewUser* events. */
public class Warmup {
    public static void warmUp() {
        Analytics.getInstance().track(new AnalyticsEvent("NewUserFloatWindow"));
    }
}
