/*
 * Wires a TopChartAndLocalViewHolder to its row layout. It assigns the two title views and two
 * image views and attaches click listeners to both tile groups. Both listeners forward to the same
 * onClick, which picks the action by view id. unbind undoes all of this once and clears the stored
 * references.
 */
package com.alpha.stream.ui.home.explore.genres;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class TopChartAndLocalViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private TopChartAndLocalViewHolder target;

    private View topChartGroupView;

    private View localTrackGroupView;

    public TopChartAndLocalViewHolder_ViewBinding(final TopChartAndLocalViewHolder target, View source) {
        this.target = target;

        View view;
        target.topChartTitle = ViewBinder.findViewAsType(source, R.id.topChartTitle, "field 'topChartTitle'", TextView.class);
        target.localTitle = ViewBinder.findViewAsType(source, R.id.localTrackTitle, "field 'localTitle'", TextView.class);
        target.topChartImage = ViewBinder.findViewAsType(source, R.id.topChartImage, "field 'topChartImage'", ImageView.class);
        target.localImage = ViewBinder.findViewAsType(source, R.id.localTrackImage, "field 'localImage'", ImageView.class);
        view = ViewBinder.findView(source, R.id.topChartGroup, "method 'onClick'");
        // The group views are kept so unbind can remove their listeners later.
        topChartGroupView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
        view = ViewBinder.findView(source, R.id.localTrackGroup, "method 'onClick'");
        localTrackGroupView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View _view) {
                target.onClick(_view);
            }
        });
    }

    @Override
    public void unbind() {
        TopChartAndLocalViewHolder target = this.target;
        // A second call to unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topChartTitle = null;
        target.localTitle = null;
        target.topChartImage = null;
        target.localImage = null;

        // Removing the listeners stops clicks from reaching a holder whose views have been nulled.
        topChartGroupView.setOnClickListener(null);
        topChartGroupView = null;
        localTrackGroupView.setOnClickListener(null);
        localTrackGroupView = null;
    }
}
