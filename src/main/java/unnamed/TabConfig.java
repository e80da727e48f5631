/*
 * Immutable holder that pairs a pager tab description with an icon resource id and a display name.
 * All three are fixed at construction and read through getters.
 */
package unnamed;

/**
 * One explore tab: its page, icon and name.
 */
public class TabConfig {
    private final TabPagerAdapter.TabInfo tabInfo;
    private final int iconRes;
    private final String name;

    public TabConfig(TabPagerAdapter.TabInfo tabInfo, int iconRes, String name) {
        this.tabInfo = tabInfo;
        this.iconRes = iconRes;
        this.name = name;
    }

    public TabPagerAdapter.TabInfo getTabInfo() {
        return tabInfo;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
