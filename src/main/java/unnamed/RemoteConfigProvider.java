/*
 * Contract for loading remote configuration, reading values by key and prompting for app updates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface RemoteConfigProvider {
    String getConfig(String key);
    void fetchRemoteConfig(Activity activity);
    void checkForUpdate(Context context);
}
