package unnamed;

import android.app.Application;

/**
 * First step of App.onCreate. The app needs nothing set up before its configuration, so there is
 * nothing to do here.
 */
public class BootstrapInitializer {
    public static void init(Application application) {
    }
}
