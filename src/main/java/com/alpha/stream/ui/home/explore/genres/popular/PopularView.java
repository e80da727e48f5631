/*
 * Genre playlist screen with its own toolbar that builds a playlist search presenter from the
 * fragment arguments and starts the search as soon as the presenter is created. The arguments
 * supply the playlist id, an optional search mode, the playback source and the toolbar title. The
 * toolbar is registered with the skin manager once the activity exists and unregistered when the
 * view is destroyed, and the Up button pops this fragment off the back stack.
 */
package com.alpha.stream.ui.home.explore.genres.popular;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alpha.stream.R;

import unnamed.BaseActivity;
import unnamed.AppComponent;
import unnamed.ExplorePlaylistSource;
import unnamed.InjectorRegistry;
import unnamed.ListContract;
import unnamed.ListPresenterFragment;
import unnamed.SearchController;
import unnamed.SearchTimingListener;
import unnamed.SkinManager;
import unnamed.ToolbarTintHandler;

public class PopularView extends ListPresenterFragment {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.playlist) FloatingActionButton actionButton;

    @Override protected ListContract.Presenter createPresenter(Bundle savedInstanceState) {
        return initPresenter(savedInstanceState);
    }

    /**
     * Search events go through a SearchTimingListener wrapping the tracker from the host
     * activity's AppComponent. A missing PLAY_LIST_ID leaves playlistId null, and that null is
     * still passed to search and stored.
     */
    @Override protected SearchController.Presenter initPresenter(Bundle savedInstanceState) {
        SearchController.Presenter presenter = new ExplorePlaylistSource(
                new SearchTimingListener(this, ((AppComponent) InjectorRegistry.getComponent(getHostActivity())).getTracker()));
        Bundle args = getArguments();
        String playlistId = null;
        if(args.containsKey("PLAY_LIST_ID")){
            playlistId  = args.getString("PLAY_LIST_ID");
        }

        // The mode is set before search runs, so the first query already uses it.
        if(args.containsKey("search_type")){
            ((ExplorePlaylistSource)presenter).setMode(args.getInt("search_type"));
        }

        presenter.search(playlistId);
        this.playListId = playlistId;
        return presenter;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_list_toolbar;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // playbackSource is overwritten only when the argument exists; otherwise it keeps its
        // inherited value.
        if(args.containsKey("playback_source")){
            playbackSource = args.getString("playback_source");
        }
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(getPlayListName());
        ((BaseActivity)getActivity()).setToolbar(toolbar);
        ((BaseActivity)getActivity()).getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        // The play-all button is part of the layout but is hidden on this screen.
        actionButton.setVisibility(View.GONE);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // A fragment that is not added handles no menu items.
        if (!isAdded()) {
            return false;
        }

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                // Without a host activity the switch falls through to the superclass instead of
                // popping.
                if (getHostActivity() == null) {
                    break;
                }
                getFragmentManager().popBackStack();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private String getPlayListName() {
        Bundle args = getArguments();
        if(args.containsKey("PLAY_LIST_NAME")){
            return args.getString("PLAY_LIST_NAME");
        }
        return null;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SkinManager.getInstance().register(toolbar, new ToolbarTintHandler());
        SkinManager.getInstance().apply(getView());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if(toolbar != null) {
            SkinManager.getInstance().unregister(toolbar);
        }
    }
}
