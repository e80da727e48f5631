/*
 * Points every playback service intent at PlaybackService in the caller's package: startService
 * and createIntent put that component on the intent, and both component getters return the same
 * component.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alpha.stream.playback.PlaybackService;

public class PlaybackIntentFactory implements PlaybackServiceLauncher.ServiceDelegate {

    @Override
    public void startService(Context app, Intent serviceIntent) {
        // Replaces any component already on the intent, so callers can pass an intent that holds
        // only an action.
        serviceIntent.setComponent(getComponent(app));
        app.startService(serviceIntent);
    }

    @Override
    public Intent createIntent(Context app, String action, Bundle data) {
        Intent serviceIntent = new Intent(action);
        serviceIntent.setComponent(getComponent(app));
        if (data != null) {
            serviceIntent.putExtras(data);
        }
        return serviceIntent;
    }

    @Override
    public ComponentName getComponent(Context app) {
        return new ComponentName(app, PlaybackService.class);
    }

    @Override
    public ComponentName getServiceComponent(Context app) {
        return new ComponentName(app, PlaybackService.class);
    }

}
