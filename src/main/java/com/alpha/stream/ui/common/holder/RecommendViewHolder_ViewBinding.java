/*
 * Binds RecommendViewHolder's thumbnail and title fields and forwards container clicks to its
 * onClick. unbind, allowed once, nulls the fields and detaches the container listener.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class RecommendViewHolder_ViewBinding implements Unbinder {
    private RecommendViewHolder target;
    private View containerView;

    public RecommendViewHolder_ViewBinding(RecommendViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = ViewBinder.findView(source, R.id.thumbnailView, "field 'thumbnailView'", ImageView.class);
        target.titleView = ViewBinder.findView(source, R.id.titleView, "field 'titleView'", TextView.class);
        // The container is not stored in the holder; this binding keeps its View only to remove
        // the listener in unbind.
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
        RecommendViewHolder target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
