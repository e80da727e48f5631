/*
 * The start command (stands in for a device): runs the app in its host here, Robolectric, as a user
 * starts it from the launcher, with the web-service replacement (stubs/server) running, and prints
 * what comes up: each activity, its fragments and its visible texts, and the services started.
 */
package devhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class Start {
    public static void main(String[] args) throws Exception {
        devserver.DevServer.start();
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
            String name = launchers.get(0).activityInfo.name;
            for (int hop = 0; name != null && hop < 5; hop++) {
                Activity activity = Robolectric
                        .buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
                Intent next = settle(activity, app);
                print(activity);
                name = null;
                if (next != null && next.getComponent() != null) {
                    intent = next;
                    name = next.getComponent().getClassName();
                }
            }
        }

        /** Lets the main looper and the background work run until the activity starts another one. */
        private static Intent settle(Activity activity, Application app) throws InterruptedException {
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                next = shadowOf(activity).getNextStartedActivity();
                Intent service;
                while ((service = shadowOf(app).getNextStartedService()) != null) {
                    System.out.println("service started: " + service.getComponent().getClassName()
                            + " " + service.getAction());
                }
            }
            return next;
        }

        private static void print(Activity activity) {
            System.out.println("activity: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            if (activity instanceof FragmentActivity) {
                printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
            }
            printTexts(activity.getWindow().getDecorView(), "  text: ", false);
        }

        private static void printFragments(List<Fragment> fragments, String indent) {
            for (Fragment fragment : fragments) {
                System.out.println(indent + "fragment: " + fragment.getClass().getName()
                        + (fragment.isVisible() ? "" : " (hidden)"));
                if (fragment.isAdded()) {
                    printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
                }
            }
        }

        /** Texts of the shown views; a closed drawer's texts too, marked as the drawer's. */
        private static void printTexts(View view, String prefix, boolean closedDrawer) {
            if (!closedDrawer && !view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(prefix + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View child = ((ViewGroup) view).getChildAt(i);
                    boolean drawer = view instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0;
                    printTexts(child, drawer ? "  drawer: " : prefix, closedDrawer || drawer);
                }
            }
        }
    }
}
