package unnamed;

public class Tracker extends com.google.android.gms.analytics.Tracker {
}
