package unnamed;

/**
 * track passes a hit map unchanged to the inherited send.
 */
public class Tracker extends com.google.android.gms.analytics.Tracker {
    public void track(java.util.Map<String, String> hit) {
        send(hit);
    }
}
