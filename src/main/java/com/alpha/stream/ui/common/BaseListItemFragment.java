/*
 * Base for list screens whose arguments carry a playlist id and name. The presenter comes from the
 * subclass's newPresenter and is immediately asked to search for that id. The toolbar becomes the
 * up-enabled action bar titled with the name. The toolbar and an optional floating button are
 * registered with SkinManager in onActivityCreated and unregistered in onDestroyView, so theming
 * follows the view's lifetime.
 */
package com.alpha.stream.ui.common;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alpha.stream.R;

import unnamed.BaseActivity;
import unnamed.BaseListFragment;
import unnamed.Keyed;
import unnamed.SearchContract;
import unnamed.ColorSkin;
import unnamed.SkinResources;
import unnamed.SkinManager;
import unnamed.ToolbarTintHandler;

public abstract class BaseListItemFragment<P extends SearchContract.SearchPresenter, T extends Keyed> extends
        BaseListFragment<P, T> implements SearchContract.SearchView2<P, T> {

    /**
     * Kept here as well as being returned to the base class through createPresenter.
     */
    protected P presenter;
    private FloatingActionButton fab;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected P createPresenter(Bundle savedInstanceState) {
        return initPresenter(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title is null when the arguments lack PLAY_LIST_NAME.
        toolbar.setTitle(getPlayListName());

        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        getRecyclerView().setHasFixedSize(true);

        SkinManager.getInstance().apply(view);

        // The layout may not contain a fab, so every later use checks it for null.
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (fab != null) {
            SkinManager.getInstance().register(fab, new FabTintSetter());
        }
        SkinManager.getInstance().register(toolbar, new ToolbarTintHandler());
        SkinManager.getInstance().apply(getView());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_toolbar;
    }

    protected P initPresenter(Bundle savedInstanceState) {
        // search runs before the presenter is returned, so loading starts as soon as it is
        // created, even when the id is null.
        this.presenter = newPresenter();
        ((SearchContract.SearchPresenter) presenter).search(getPlayListId());
        return this.presenter;
    }

    protected abstract P newPresenter();

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // A detached fragment handles no menu items.
        if (!isAdded()) return false;

        // Up navigation pops this fragment off the back stack instead of finishing the activity.
        if (item.getItemId() == android.R.id.home && getHostActivity() != null) {
            getFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public String getPlayListName() {
        Bundle args = getArguments();
        return args != null && args.containsKey("PLAY_LIST_NAME") ? args.getString("PLAY_LIST_NAME") : null;
    }

    public String getPlayListId() {
        Bundle args = getArguments();
        return args != null && args.containsKey("PLAY_LIST_ID") ? args.getString("PLAY_LIST_ID") : null;
    }

    @Override
    protected boolean switchDisplayedChild(int state) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fab != null) {
            SkinManager.getInstance().unregister(fab);
        }
        if (toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }
    }

    /**
     * Tints the fab background with the skin colour "detail_search_icon_tint", leaving the tint
     * unchanged when the skin has no valid value.
     */
    static class FabTintSetter implements SkinManager.Callback<FloatingActionButton> {

        private FabTintSetter() {
        }

        @Override
        public void apply(FloatingActionButton target, Resources resources, String targetName) {
            ColorSkin skinColor = SkinResources.getColor(resources, "detail_search_icon_tint", targetName);
            if (skinColor.isValid()) {
                target.setBackgroundTintList(skinColor.getColorStateList());
            }
        }
    }
}
