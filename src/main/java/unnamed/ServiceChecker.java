/*
 * Calls HomeState.setState(1), then starts the playback service with the "initialization" action
 * if its class is not among the running services. It checks at most 100 running services and
 * matches them by class name. Any Throwable is caught and dropped, so the method never propagates
 * a failure.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceChecker {

    public static void ensureServiceRunning(Context context) {
        try {
            HomeState.setState(1);
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceInfos = am.getRunningServices(100);
            String pkg = PlaybackServiceLauncher.getComponent(context).getClassName();
            boolean serviceOK = false;
            for (int i = 0; i < serviceInfos.size(); ++i) {
                if (serviceInfos.get(i).service.getClassName().equals(pkg)) {
                    serviceOK = true;
                    break;
                }
            }
            if (!serviceOK)
                PlaybackServiceLauncher.startAction(context, "initialization");
        } catch (Throwable throwable) {
        }
    }

}
