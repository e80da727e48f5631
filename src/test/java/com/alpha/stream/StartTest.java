/*
 * Launches the app from its launcher intent and follows it into the home screen. SplashActivity is
 * built with that intent, and the test polls until it starts the next activity. It then checks
 * that the splash finishes and that an "initialization" service start was recorded. HomeActivity
 * is built from the captured intent, and the test inspects the explore tabs, their three pages,
 * the drawer and the drawer's list.
 */
package com.alpha.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.ExploreTabsFragment;
import com.alpha.stream.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start from the launcher: App, SplashActivity, then HomeActivity with its tabs and drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeWithTabsAndDrawer() throws Exception {
        // A static flag, so it is reset here before the splash is built rather than relying on a
        // value left by another test.
        App.debugEnabled = false;
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alpha.stream");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Up to 150 rounds with 100 ms sleeps, about 15 s in all. Each round idles the main looper
        // so posted work runs, then pops a recorded activity start. If none arrives, next stays
        // null and the assertion below throws.
        for (int i = 0; i < 150 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // getNextStartedService returns the oldest recorded start, so the first service start of
        // the launch must carry the initialization action.
        assertEquals("initialization", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        // Home is built from the intent the splash sent, so it sees any extras the splash put on
        // it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tabs = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(tabs instanceof ExploreTabsFragment);
        List<String> pages = new ArrayList<>();
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) pages.add(page.getClass().getSimpleName());
        // The pager count proves there are three pages. The child-fragment names use containsAll,
        // so extra fragments in the child manager do not fail the test.
        assertEquals(3, ((ViewPager) tabs.getView().findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(pages.containsAll(Arrays.asList("GenresFragment", "TopChartFragment", "PersonalFragment")));
        assertTrue(tabs.getView().findViewById(R.id.drawer) instanceof DrawerLayout);
        // The drawer's list adapter must report 12 entries.
        assertEquals(12, ((ListView) tabs.getView().findViewById(R.id.list)).getAdapter().getCount());
    }
}
