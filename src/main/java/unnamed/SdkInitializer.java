package unnamed;

import android.content.Context;
import android.webkit.WebView;

/** Loads the WebView engine that the web player runs on once per process, before a window shows the player. */
public class SdkInitializer {
    private static boolean initialized;

    public static void init(Context context) {
        if (!initialized) {
            initialized = true;
            new WebView(context.getApplicationContext()).destroy();
        }
    }
}
