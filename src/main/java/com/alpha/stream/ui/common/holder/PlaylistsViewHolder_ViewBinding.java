/*
 * Binds PlaylistsViewHolder's thumbnail, title, count and play-all fields to their views. Clicks
 * on play-all, the container and the more button are forwarded to the holder's onClick. The three
 * clickable views are kept in this binding so unbind can remove their listeners. unbind may run
 * once and nulls all four holder fields.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.FloatPlayImageView;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class PlaylistsViewHolder_ViewBinding implements Unbinder {
    private PlaylistsViewHolder target;
    private View playAllView;
    private View containerView;
    private View moreView;

    public PlaylistsViewHolder_ViewBinding(PlaylistsViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = ViewBinder.findView(source, R.id.thumbnailView, "field 'thumbnailView'", ImageView.class);
        target.titleView = ViewBinder.findView(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.viewCountView = ViewBinder.findView(source, R.id.viewCountView, "field 'viewCountView'", TextView.class);
        // playAll is found once as a View so the same instance serves as both the holder's typed
        // field and a click source.
        View view = ViewBinder.findView(source, R.id.playAll, "field 'playAll' and method 'onClick'");
        target.playAll = ViewBinder.castView(view, R.id.playAll, "field 'playAll'", FloatPlayImageView.class);
        playAllView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // container and more have no holder field, so only their Views are kept, for unbind.
        view = ViewBinder.findView(source, R.id.container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewBinder.findView(source, R.id.more, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PlaylistsViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;
        target.viewCountView = null;
        target.playAll = null;

        playAllView.setOnClickListener(null);
        playAllView = null;
        containerView.setOnClickListener(null);
        containerView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
