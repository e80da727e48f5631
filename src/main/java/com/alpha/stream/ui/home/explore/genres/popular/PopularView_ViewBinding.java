/*
 * Looks up the toolbar and play-all button in a PopularView layout and assigns them to its fields,
 * then clears those fields again on unbind.
 */
package com.alpha.stream.ui.home.explore.genres.popular;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import unnamed.ViewBinder;

public class PopularView_ViewBinding extends ListFragment_ViewBinding {
    private PopularView target;

    public PopularView_ViewBinding(PopularView target, View source) {
        super(target, source);

        this.target = target;

        // Both views are required and are cast to their widget types.
        target.toolbar = ViewBinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.actionButton = ViewBinder.findRequiredViewAsType(source, R.id.playlist, "field 'actionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        PopularView target = this.target;
        // Unbinding twice throws; the local copy lets the fields be cleared after this.target is
        // nulled and before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.actionButton = null;

        super.unbind();
    }
}
