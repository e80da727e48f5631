/*
 * Static entry point for the playback service. Each call switches to the application context and
 * hands off to one shared ServiceDelegate, which sets the target component and then either starts
 * the service or returns the intent. The delegate is a static field initialised to
 * DefaultPlaybackIntentFactory, so every caller shares it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PlaybackServiceLauncher {

    interface ServiceDelegate {

        void startService(Context app, Intent serviceIntent);

        Intent createIntent(Context app, String action, Bundle data);

        ComponentName getComponent(Context app);

        ComponentName getServiceComponent(Context app);
    }

    /**
     * Shared by all static methods; nothing in this class reassigns it.
     */
    private static ServiceDelegate delegate = new DefaultPlaybackIntentFactory();

    public static void startService(Context context, Intent serviceIntent) {
        delegate.startService(context.getApplicationContext(), serviceIntent);
    }

    public static void startAction(Context app, String action, Bundle data) {
        // The intent holds only the action and extras at this point; the delegate sets the
        // component before the service is started.
        Intent serviceIntent = new Intent(action);
        if (data != null) {
            serviceIntent.putExtras(data);
        }
        startService(app.getApplicationContext(), serviceIntent);
    }

    public static void startAction(Context app, String action) {
        startAction(app.getApplicationContext(), action, null);
    }

    public static Intent createIntent(Context app, String action) {
        return createIntent(app.getApplicationContext(), action, null);
    }

    public static Intent createIntent(
            Context app, String action, Bundle data) {
        return delegate.createIntent(app.getApplicationContext(), action, data);
    }

    public static ComponentName getComponent(Context app) {
        return delegate.getComponent(app);
    }

    public static ComponentName getServiceComponent(Context app) {
        return delegate.getServiceComponent(app);
    }

}
