/*
 * Builds the home screen's tabbed browse UI. Once the view exists, it fills a ViewPager and
 * TabLayout from the tab configurations, sets up the navigation drawer and can show a bottom bar
 * for the last played song stored in preferences. After the activity is created, it hands the
 * toolbar to the host and registers skin callbacks for the tabs and toolbar; a third callback for
 * the search icon is registered when the options menu is built, and onDestroyView unregisters all
 * three. Menu items and the click handlers act by building an Intent and passing it to
 * handleIntent. Page changes are reported through the injected tracker, Analytics and Statistics.
 */
package com.alpha.stream.ui.home.explore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.item.LatelySong;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.home.HomeActivity;
import com.alpha.stream.ui.home.explore.drawerLayout.DrawerView;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionResult;
import unnamed.ActivityNavigator;
import unnamed.AppComponent2;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BetaHelper;
import unnamed.ColorSkin;
import unnamed.DrawableSkin;
import unnamed.DrawerContent;
import unnamed.EventTracker;
import unnamed.FragmentFactory;
import unnamed.ImageLoader;
import unnamed.InjectorRegistry;
import unnamed.PageViewTracker;
import unnamed.PreferenceHelper;
import unnamed.SkinManager;
import unnamed.SkinResources;
import unnamed.Statistics;
import unnamed.TabConfig;
import unnamed.TabPagerAdapter;
import unnamed.ToolbarTintHandler;
import unnamed.Tracker;

/**
 * Browse fragment (Home UI)
 */
public class ExploreTabsFragment extends BaseFragment {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.play_all)
    FloatingActionButton playAll;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation_view)
    LinearLayout navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.bottom_player_bar)
    FrameLayout bottomPlayerBar;
    @BindView(R.id.player_image)
    ImageView playerImage;
    @BindView(R.id.bottom_player_title)
    TextView titleView;
    @BindView(R.id.sub_title)
    TextView subTitleView;

    /**
     * Both fields are filled by injection in onAttach; imageLoader loads the bottom bar thumbnail
     * and tracker records page views.
     */
    public Picasso imageLoader;
    public Tracker tracker;

    /**
     * Held so that login and sign-out results can refresh the drawer.
     */
    private DrawerContent drawerView;
    /**
     * Kept so onDestroyView can unregister its skin callback; it stays null until the options menu
     * is created.
     */
    private ImageView searchIcon;

    /**
     * Injection on attach sets imageLoader and tracker before any view or lifecycle callback
     * below reads them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppComponent2) InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupTabs and the drawer setup, which both read the bound
        // fields.
        ButterKnife.bind(this, view);
        setupTabs();

        drawerView = new DrawerView(getActivity(), drawerLayout);
        drawerView.setup(navigationView, toolbar);

        if (!TextUtils.equals("Plus", "web")) {
            // The stored song is restored only when the player_is_show preference is false, and
            // false is also the default, so a missing key allows it too.
            if (!PreferenceHelper.getBoolean("player_is_show", false)) {
                updateBottomPlayerBar();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Options menu callbacks follow this call, so searchIcon and its skin registration exist
        // only once the host builds the menu.
        setHasOptionsMenu(true);
        ((BaseActivity) getActivity()).setToolbar(toolbar);

        // Each registration here is undone in onDestroyView.
        SkinManager.getInstance().register(tabLayout, new TabLayoutSkin());
        SkinManager.getInstance().register(toolbar, new ToolbarSkin());
        SkinManager.getInstance().apply(getView());
    }

    @Override
    protected boolean shouldTrackView() {
        return false;
    }

    @Override
    protected String getViewName() {
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Recorded on every onStart, so returning to the fragment counts as a new "home" view.
        PageViewTracker.trackPage(tracker, "home");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((HomeActivity) getActivity()).isAdPending()) {
            ((HomeActivity) getActivity()).resetAdPending();
        }
    }

    @Override
    public void onSuccess(ActionResult result, Object obj) {
        // drawerView is null until onViewCreated has run, so results arriving earlier are ignored;
        // only the login and sign-out results trigger a refresh.
        if (drawerView != null &&
                ("action_login_success".equals(result.getName()) ||
                        "action_sign_out_success".equals(result.getName()))) {
            drawerView.refresh();
        }
    }

    @Override
    public void onError(ActionResult result, Throwable throwable) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_home, menu);

        // The action view is cast to ImageView, so the menu_search item must define one of that
        // type. A missing action view gives null and skips all of this setup.
        searchIcon = (ImageView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        if (searchIcon != null) {
            int duration = PreferenceHelper.getInt("PLAYBACK_DURATION", 0);
            // The animated icon appears only while the flag is true or unset and PLAYBACK_DURATION
            // exceeds 120. For example, 121 with no flag animates, but 120 shows the static icon.
            if (PreferenceHelper.getBoolean("show_search_home_animation", true)
                    && duration > 120) {
                searchIcon.setImageResource(R.drawable.search_animation_blue);
                // The cast relies on search_animation_blue being an animation drawable, which only
                // runs after an explicit start.
                AnimationDrawable animation = (AnimationDrawable) searchIcon.getDrawable();
                animation.start();
            } else {
                // searchIconSkin applies the same 40 px right padding when it sets a static icon.
                searchIcon.setPadding(0, 0, 40, 0);
                searchIcon.setImageResource(R.drawable.ic_search_playlist);
            }
            // Registered after the icon is chosen, so a skin can replace either the animated or
            // the static version.
            SkinManager.getInstance().register(searchIcon, searchIconSkin);

            searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleIntent(new Intent("goto_search"), null, null);

                    // don't show search-playlist animation after that
                    PreferenceHelper.putBoolean("show_search_home_animation", false);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Tracking runs first for every item, including items that end up handled by super.
        trackMenuClick(item);

        if (id == R.id.menu_settings) {
            handleIntent(new Intent("goto_settings"), null, null);
        } else if (id == R.id.menu_rate) {
            // Without a host activity the market page cannot be opened, and returning false
            // reports the item as unhandled.
            if (getHostActivity() == null) return false;
            ActivityNavigator.openMarketPage(getHostActivity());
        } else if (id == R.id.menu_feedback) {
            // Feedback passes on handleIntent's own result instead of a fixed true.
            return handleIntent(new Intent("action_feedback"), null, null);
        } else if (id == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.menu_add_playlist) {
            handleIntent(new Intent("action_import_playlist"), null, null);
        } else {
            // Unmatched items, menu_beta included, go to super; enabling beta is a side effect
            // that happens before that.
            if (id == R.id.menu_beta) {
                // quick switch to beta version
                BetaHelper.enableBeta(getContext().getApplicationContext());
            }
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void setupTabs() {
        // The cast assumes FragmentFactory stores a List<TabConfig> under "tab_key". The three
        // arrays below are filled from it in the same order, so index i refers to the same tab in
        // each.
        List<TabConfig> tabConfigs = (List<TabConfig>) FragmentFactory.findValue("tab_key");
        TabPagerAdapter.TabInfo[] infoList = new TabPagerAdapter.TabInfo[tabConfigs.size()];
        int[] resId = new int[tabConfigs.size()];
        String[] titles = new String[tabConfigs.size()];
        for (int i = 0; i < tabConfigs.size(); i++) {
            infoList[i] = tabConfigs.get(i).getTabInfo();
            resId[i] = tabConfigs.get(i).getIconRes();
            titles[i] = tabConfigs.get(i).getName();
        }

        final TabPagerAdapter adapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), infoList);
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on every swipe.
        pager.setOffscreenPageLimit(2);

        final TabLayout.Tab[] tabs = new TabLayout.Tab[infoList.length];
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = tabLayout.newTab();
            View tabView = View.inflate(getContext(), R.layout.item_tab, null);
            TextView tv = (TextView) tabView.findViewById(R.id.tab_title);
            ImageView iv = (ImageView) tabView.findViewById(R.id.tab_icon);
            // Tab text comes from the TabInfo title, while titles, used for tracking, come from
            // the config name; the two may differ.
            tv.setText(infoList[i].getTitle());
            iv.setImageResource(resId[i]);

            tabs[i].setCustomView(tabView);
            // Only the first tab is added as selected, matching the pager's initial page 0.
            if (i == 0) {
                tabLayout.addTab(tabs[i], true);
            } else {
                tabLayout.addTab(tabs[i]);
            }
        }

        // This listener and the tab listener below mirror each other: swiping selects the tab, and
        // tapping a tab moves the pager. Selecting what is already current does not fire the other
        // side's selection callback again, so the pair settles after one round.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabs[position].select();
                // tracker may be null if injection has not run, and the bounds check guards the
                // titles lookup.
                if (tracker != null && position < titles.length) {
                    PageViewTracker.trackPage(tracker, titles[position]);
                }
                if (!"Plus".equals("web")) {
                    if (position == 0) {
                        // The play-all button shows only on the first tab: position 0 makes it
                        // visible, while 1 or 2 hides it.
                        playAll.setVisibility(View.VISIBLE);
                    } else {
                        playAll.setVisibility(View.GONE);
                    }
                }

                // An OpenView_v2 event with the page name goes to Analytics on every selection.
                // Statistics.logView is called only when AppUtils.isOneDayPassed returns true.
                Map<String, String> analyticsEvent = new AnalyticsEvent("OpenView_v2");
                analyticsEvent.put("viewName", titles[position]);
                Analytics.getInstance().track(analyticsEvent);

                if (AppUtils.isOneDayPassed(App.getAppContext())) {
                    Statistics.logView(titles[position]);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing true animates the pager to the tapped tab instead of jumping.
                pager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void trackMenuClick(MenuItem item) {
        // Any exception from tracking is printed and swallowed, so menu handling continues.
        try {
            if (item.getItemId() == R.id.menu_search) {
                EventTracker.trackEvent("TopChart", "HomeActivity:Search");
            } else if (item.getItemId() == R.id.menu_settings) {
                EventTracker.trackEvent("TopChart", "Setting");
            } else if (item.getItemId() == R.id.menu_rate) {
                EventTracker.trackEvent("TopChart", "Rate");
            } else if (item.getItemId() == R.id.menu_feedback) {
                EventTracker.trackEvent("TopChart", "Feedback");
            } else if (item.getItemId() == R.id.menu_add_playlist) {
                EventTracker.trackEvent("TopChart", "Import playlist");
            } else if (item.getItemId() == R.id.menu_beta) {
                EventTracker.trackEvent("TopChart", "Beta version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onClick(View view) {
        Intent intent = new Intent("top_playlist_click");
        LocalSong song = new LocalSong();
        song.id = "media_id_play_all";
        handleIntent(intent, view, song);
    }

    public void updateBottomPlayerBar() {
        // Reads the JSON saved under lately_play_song_info; an empty or missing value leaves the
        // bar as it is.
        String info = PreferenceHelper.getString("lately_play_song_info", "");
        if (!TextUtils.isEmpty(info)) {
            try {
                // Each of the four getString calls throws JSONException on a missing key. The bar
                // is made visible only after all of them succeed, so bad data leaves its
                // visibility unchanged.
                JSONObject jsonObject = new JSONObject(info);
                String id = jsonObject.getString("youtube_id");
                String title = jsonObject.getString("title");
                String subTitle = jsonObject.getString("subtitle");
                String img = jsonObject.getString("thumbnail");

                bottomPlayerBar.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageLoader, playerImage, img);
                titleView.setText(title);
                subTitleView.setText(subTitle);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick
    public void onPlay(View view) {
        // Uses the same stored JSON as updateBottomPlayerBar, but also requires duration and
        // current.
        String info = PreferenceHelper.getString("lately_play_song_info", "");
        if (!TextUtils.isEmpty(info)) {
            // restore play song
            Intent intent = new Intent("action_restore_play_song");
            try {
                JSONObject jsonObject = new JSONObject(info);
                String id = jsonObject.getString("youtube_id");
                String title = jsonObject.getString("title");
                String subTitle = jsonObject.getString("subtitle");
                String img = jsonObject.getString("thumbnail");
                double duration = jsonObject.getDouble("duration");
                double current = jsonObject.getDouble("current");

                LatelySong latelySong = new LatelySong();
                latelySong.setTitle(title);
                latelySong.setId(id);
                latelySong.setSubtitle(subTitle);
                latelySong.setThumbnail(img);
                // Stored times are in seconds and are converted to milliseconds with truncation:
                // duration 215.5 becomes 215500, and current 12.3456 becomes 12345.
                latelySong.setDuration((long) (duration * 1000L));
                latelySong.setCurrentPosition((long) (current * 1000L));

                // Playlist context is optional: each extra is copied only when its key exists, so
                // a song played outside a playlist is restored without them.
                if (jsonObject.has("playlist_id")) {
                    intent.putExtra("playlist_id", jsonObject.getString("playlist_id"));
                }
                if (jsonObject.has("song_index")) {
                    intent.putExtra("song_index", jsonObject.getInt("song_index"));
                }
                if (jsonObject.has("type")) {
                    intent.putExtra("type", jsonObject.getString("type"));
                }

                // Nothing is sent if any required field fails to parse, since the exception skips
                // this call.
                handleIntent(intent, null, latelySong);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isDrawerOpen() {
        // Reports false when the views have not been bound yet.
        return drawerLayout != null ? drawerLayout.isDrawerOpen(navigationView) : false;
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the three SkinManager registrations. Each is null-checked, since searchIcon
        // exists only if the menu was built.
        super.onDestroyView();
        if (tabLayout != null) {
            SkinManager.getInstance().unregister(tabLayout);
        }

        if (toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }

        if (searchIcon != null) {
            SkinManager.getInstance().unregister(searchIcon);
        }
    }

    public void setPlayerBarVisible(boolean visible) {
        if (!TextUtils.equals("Plus", "web")) {
            if (visible) {
                bottomPlayerBar.setVisibility(View.VISIBLE);
            } else {
                bottomPlayerBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skin callback for the search action view, registered in onCreateOptionsMenu. Unlike the
     * other callbacks, it reads the drawable and tint from SkinManager's current skin rather than
     * from the resources argument, which is used only to wrap the tinted bitmap.
     */
    private SkinManager.Callback<ImageView> searchIconSkin = new SkinManager.Callback<ImageView>() {

        @Override
        public void apply(ImageView rootView, Resources resources, String packageName) {
            if (SkinResources.shouldSkin(rootView, R.id.skint_tag, packageName)) {
                // keep the search icon unchanged for the default theme
                if (TextUtils.equals(packageName, App.getAppContext().getPackageName())) {
                    // Returning here also leaves the current icon, animated or not, and its
                    // padding untouched.
                    return;
                }
                SkinManager skinManager = SkinManager.getInstance();
                ColorSkin colorSkin = skinManager.getSkin().getColor("toolbar_icon_tint");
                DrawableSkin drawableSkin = skinManager.getSkin().getDrawable("ic_search_playlist");

                if (drawableSkin.isValid()) {

                    rootView.setImageDrawable(drawableSkin.getDrawable());
                } else {
                    if (colorSkin.isValid()) {
                        // The bundled icon is set first, so tinting starts from the original image
                        // and not from a bitmap tinted by an earlier skin.
                        rootView.setImageResource(R.drawable.ic_search_playlist);

                        Drawable drawable = rootView.getDrawable();
                        // ToolbarTintHandler returns a Bitmap, which is wrapped in a
                        // BitmapDrawable built with the skin resources.
                        Bitmap tintedDrawable = ToolbarTintHandler.tintDrawable(drawable, colorSkin.getColorStateList());
                        rootView.setImageDrawable(new BitmapDrawable(resources, tintedDrawable));
                    } else {
                        rootView.setImageResource(R.drawable.ic_search_playlist);
                    }

                }
                // Every branch above replaces any animated icon, so the padding is set to match
                // the static icon layout used in onCreateOptionsMenu.
                rootView.setPadding(0, 0, 40, 0);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    };

    /**
     * Skins the toolbar title color, navigation icon and overflow icon. Each icon takes a skin
     * drawable if one exists, otherwise a tinted copy of the original, otherwise the original
     * itself.
     */
    static class ToolbarSkin implements SkinManager.Callback<Toolbar> {

        /**
         * The originals are captured on the first apply. Later skins then tint the unskinned
         * icons, and a skin without overrides restores them.
         */
        private Drawable navigationIcon;
        private Drawable overflowIcon;

        private ToolbarSkin() {
        }

        @Override
        public void apply(Toolbar rootView, Resources resources, String packageName) {
            if (SkinResources.shouldSkin(rootView, R.id.skint_tag, packageName)) {
                ColorSkin textSkin = SkinResources.getColor(resources, "toolbar_text", packageName);
                if (textSkin.isValid()) {
                    rootView.setTitleTextColor(textSkin.getColor());
                }
                // Captured only while null, so a skin drawable set on the toolbar is never taken
                // as the original.
                if (navigationIcon == null) {
                    navigationIcon = rootView.getNavigationIcon();
                }

                if (overflowIcon == null) {
                    overflowIcon = rootView.getOverflowIcon();
                }

                // One tint color serves both the navigation and the overflow icon.
                ColorSkin colorSkin = SkinResources.getColor(resources, "toolbar_icon_tint", packageName);
                DrawableSkin drawableSkin = SkinResources.getDrawable(resources, "toolbar_navigation_icon", packageName);
                if (drawableSkin.isValid()) {
                    rootView.setNavigationIcon(drawableSkin.getDrawable());
                } else {
                    if (colorSkin.isValid()) {
                        // A mutated new drawable from the constant state keeps tinting from
                        // altering the cached original or other drawables sharing its state.
                        // mutate() on the original itself is the fallback when no constant state
                        // exists.
                        Drawable drawable = navigationIcon.getConstantState() != null ? navigationIcon.getConstantState().newDrawable(resources).mutate() : navigationIcon.mutate();
                        Bitmap tintedDrawable = ToolbarTintHandler.tintDrawable(drawable, colorSkin.getColorStateList());
                        rootView.setNavigationIcon(new BitmapDrawable(resources, tintedDrawable));
                    } else {
                        rootView.setNavigationIcon(navigationIcon);
                    }

                }

                // The overflow icon follows the same three-step choice under the key
                // toolbar_setting_icon.
                DrawableSkin settingDrawableSkin = SkinResources.getDrawable(resources, "toolbar_setting_icon", packageName);
                if (settingDrawableSkin.isValid()) {
                    rootView.setOverflowIcon(settingDrawableSkin.getDrawable());
                } else {
                    if (colorSkin.isValid()) {
                        Drawable drawable = overflowIcon.getConstantState() != null ? overflowIcon.getConstantState().newDrawable(resources).mutate() : overflowIcon.mutate();
                        Bitmap tintedDrawable = ToolbarTintHandler.tintDrawable(drawable, colorSkin.getColorStateList());
                        rootView.setOverflowIcon(new BitmapDrawable(resources, tintedDrawable));
                    } else {
                        rootView.setOverflowIcon(overflowIcon);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // do nothing
        }
    }

    /**
     * Colors only the selected-tab indicator; the custom tab views inflated in setupTabs are left
     * as they are.
     */
    static class TabLayoutSkin implements SkinManager.Callback<TabLayout> {
        private TabLayoutSkin() {
        }

        /**
         * Unlike the other callbacks, this one has no shouldSkin check. Only an indicator color
         * other than ColorSkin.NONE is applied.
         */
        @Override
        public void apply(TabLayout rootView, Resources resources, String packageName) {
            ColorSkin textSkin = SkinResources.getColor(resources, "tab_indicator", packageName);
            if (textSkin != ColorSkin.NONE) {
                rootView.setSelectedTabIndicatorColor(textSkin.getColor());
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // do nothing
        }
    }
}
