/*
 * Connects a TopChartViewHolder to its layout. It assigns the title and thumbnail views and
 * forwards clicks on the tile group to onClick. unbind clears those fields and the listener, and
 * it can only run once per binding.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class TopChartViewHolder_ViewBinding implements Unbinder {
    private TopChartViewHolder target;

    private View topChartGroupView;

    public TopChartViewHolder_ViewBinding(final TopChartViewHolder target, View source) {
        this.target = target;

        View view;
        // The description strings name the target field or method, so a failed lookup can say what
        // was missing.
        target.title = ViewBinder.findViewAsType(source, R.id.topChartTitle, "field 'title'", TextView.class);
        target.thumbnail = ViewBinder.findViewAsType(source, R.id.topChartImage, "field 'thumbnail'", ImageView.class);
        view = ViewBinder.findView(source, R.id.topChartGroup, "method 'onClick'");
        topChartGroupView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
    }

    @Override
    public void unbind() {
        TopChartViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.thumbnail = null;

        // The listener is removed before the stored view reference is dropped.
        topChartGroupView.setOnClickListener(null);
        topChartGroupView = null;
    }
}
