/*
 * Connects a LocalPlaylistViewHolder to its item layout. The constructor looks up five views by id
 * and stores them in the holder's fields. It also hooks click listeners on three of those views,
 * and all three forward to the holder's onContainerClicked. The views that carry listeners are
 * kept in this object's fields so unbind can detach them later. unbind nulls the holder's view
 * fields and removes the listeners, so the layout no longer calls back into the holder.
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

public class LocalPlaylistViewHolder_ViewBinding implements Unbinder {
    private LocalPlaylistViewHolder target;
    private View moreView;
    private View typeView;
    private View containerView;

    public LocalPlaylistViewHolder_ViewBinding(LocalPlaylistViewHolder target, View source) {
        this.target = target;

        target.title = ViewBinder.findView(source, R.id.title, "field 'title'", TextView.class);
        target.thumbnail = ViewBinder.findView(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
        // The more view is looked up once as a plain View so the same instance can be cast into
        // the holder's field and also given a click listener.
        View view = ViewBinder.findView(source, R.id.more, "field 'more' and method 'onContainerClicked'");
        target.more = ViewBinder.castView(view, R.id.more, "field 'more'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContainerClicked(clickedView);
            }
        });
        view = ViewBinder.findView(source, R.id.picture_icon, "field 'type' and method 'onContainerClicked'");
        target.type = ViewBinder.castView(view, R.id.picture_icon, "field 'type'", FloatPlayImageView.class);
        typeView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContainerClicked(clickedView);
            }
        });
        target.icon = ViewBinder.findView(source, R.id.icon, "field 'icon'", ImageView.class);
        // action_play only gets a listener and has no field in the holder, so just its View is
        // kept for unbind.
        view = ViewBinder.findView(source, R.id.action_play, "method 'onContainerClicked'");
        containerView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContainerClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LocalPlaylistViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.thumbnail = null;
        target.more = null;
        target.type = null;
        target.icon = null;

        moreView.setOnClickListener(null);
        moreView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        containerView.setOnClickListener(null);
        containerView = null;
    }
}
