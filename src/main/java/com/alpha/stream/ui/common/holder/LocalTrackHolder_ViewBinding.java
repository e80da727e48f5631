/*
 * Binds LocalTrackHolder's thumbnail and title fields to their views and routes clicks on the
 * container to the holder's onClick. unbind, allowed once, nulls those fields and removes the
 * container listener.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class LocalTrackHolder_ViewBinding implements Unbinder {
    private LocalTrackHolder target;
    private View containerView;

    public LocalTrackHolder_ViewBinding(LocalTrackHolder target, View source) {
        this.target = target;

        target.thumbnail = ViewBinder.findView(source, R.id.thumbnailView, "field 'thumbnail'", ImageView.class);
        target.title = ViewBinder.findView(source, R.id.titleView, "field 'title'", TextView.class);
        // The container has no field in the holder, so its View is kept here only so unbind can
        // detach its listener.
        View view = ViewBinder.findView(source, R.id.container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LocalTrackHolder target = this.target;
        // Throws on a second unbind because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
        target.title = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
