/*
 * Connects PlaylistViewHolder's fields to views found by id. It routes clicks on the more and
 * container views to onContainerClicked and remembers both views. unbind nulls every field and
 * detaches both listeners, and throws if it is called a second time.
 */
package com.alpha.stream.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class PlaylistViewHolder_ViewBinding implements Unbinder {
    private PlaylistViewHolder target;

    private View moreClickView;
    private View containerClickView;

    public PlaylistViewHolder_ViewBinding(final PlaylistViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = ViewBinder.findRequiredView(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
        target.durationView = ViewBinder.findRequiredView(source, R.id.txt_time, "field 'durationView'", TextView.class);
        target.titleView = ViewBinder.findRequiredView(source, R.id.title, "field 'titleView'", TextView.class);
        target.channelTitleView = ViewBinder.findRequiredView(source, R.id.channel_title, "field 'channelTitleView'", TextView.class);
        target.viewCountView = ViewBinder.findRequiredView(source, R.id.view_count, "field 'viewCountView'", TextView.class);
        // The favorite view is bound only as a field here and gets no click listener.
        target.favoriteView = ViewBinder.findRequiredView(source, R.id.favorite, "field 'favoriteView'", ImageView.class);

        View view;
        // The same more-button view fills the field and receives the click listener.
        view = ViewBinder.findRequiredView(source, R.id.video_more, "field 'moreView' and method 'onContainerClicked'");
        target.moreView = ViewBinder.findRequiredViewAsType(view, R.id.video_more, "field 'moreView'", ImageView.class);
        moreClickView = view;
        moreClickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });

        // The container is looked up only for its click listener.
        view = ViewBinder.findRequiredView(source, R.id.container, "method 'onContainerClicked'");
        containerClickView = view;
        containerClickView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onContainerClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlaylistViewHolder target = this.target;
        // target is cleared on the first unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.durationView = null;
        target.titleView = null;
        target.channelTitleView = null;
        target.viewCountView = null;
        target.favoriteView = null;
        target.moreView = null;

        // Detaching the listeners removes the views' references to the anonymous listeners, which
        // capture target.
        moreClickView.setOnClickListener(null);
        moreClickView = null;

        containerClickView.setOnClickListener(null);
        containerClickView = null;
    }
}
