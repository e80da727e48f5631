/*
 * A FragmentPagerAdapter backed by a fixed TabInfo array, with one page per entry. Each page's
 * fragment is created by class name with that tab's argument bundle. Titles come from the TabInfo,
 * and item ids come from its hash code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public static class TabInfo {
        final String title;
        final Class<? extends Fragment> fragmentClass;
        final Bundle args;

        public TabInfo(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.args = args;
        }

        public String getTitle() {
            return title;
        }
    }

    private final Context context;
    private final TabInfo[] tabs;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, TabInfo[] tabs) {
        super(fragmentManager);
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo tab = tabs[position];
        // Fragment.instantiate creates the fragment by reflection from the class name and attaches
        // tab.args as its arguments.
        Fragment fragment = Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position].title;
    }

    @Override
    public long getItemId(int position) {
        // TabInfo does not override hashCode, so the id is the object's identity hash and stays
        // stable for the same TabInfo instance; an out-of-range position throws
        // ArrayIndexOutOfBoundsException.
        return tabs[position].hashCode();
    }
}
