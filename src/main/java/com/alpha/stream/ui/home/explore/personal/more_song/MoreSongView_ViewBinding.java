/*
 * Binds the play-all button of a MoreSongView layout both to its playlist field and to onPlaylist
 * clicks, and undoes both on unbind.
 */
package com.alpha.stream.ui.home.explore.personal.more_song;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class MoreSongView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private MoreSongView target;

    private View playlistView;

    public MoreSongView_ViewBinding(final MoreSongView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One lookup serves both bindings: the view is cast to FloatingActionButton for the field,
        // while the raw view is kept for detaching the listener.
        view = ViewBinder.findRequiredView(source, R.id.playlist, "field 'playlist' and method 'onPlaylist'");
        target.playlist = ViewBinder.castView(view, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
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
        MoreSongView target = this.target;
        // Calling unbind twice throws; otherwise the field and the click listener are cleared
        // before the base bindings are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playlist = null;

        playlistView.setOnClickListener(null);
        playlistView = null;

        super.unbind();
    }
}
