/*
 * Finds the playlist button in a PlayListItemView layout so that its clicks call onPlaylist, and
 * removes that listener on unbind.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class PlayListItemView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private PlayListItemView target;

    private View playlistView;

    public PlayListItemView_ViewBinding(final PlayListItemView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the bound method for the lookup helper; the button is
        // required in the layout.
        view = ViewBinder.findRequiredView(source, R.id.playlist, "method 'onPlaylist'");
        playlistView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlaylist(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is nulled here; the listener is then detached
        // before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        playlistView.setOnClickListener(null);
        playlistView = null;

        super.unbind();
    }
}
