/*
 * Stores the configuration passed to install in a static field readable app-wide; the context is
 * not kept.
 */
package unnamed;

import android.content.Context;

public class ConfigInstaller {
    public static DefaultConfig config;

    public static void install(Context context, DefaultConfig config) {
        ConfigInstaller.config = config;
    }
}
