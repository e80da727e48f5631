/*
 * Adds the floating playlist button to the bindings made by the base list fragment's binder, and
 * clears it before the base unbind runs.
 */
package com.alpha.stream.ui.home.explore.genres.common;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import com.alpha.stream.R;
import com.alpha.stream.ui.common.BaseListItemFragment_ViewBinding;

import unnamed.ViewBinder;

public class CommonGridView_ViewBinding extends BaseListItemFragment_ViewBinding {
    private CommonGridView target;

    public CommonGridView_ViewBinding(CommonGridView target, View source) {
        // The base fields are bound first; this class adds only the button.
        super(target, source);

        this.target = target;

        target.playlist = ViewBinder.findViewAsType(source, R.id.playlist, "field 'playlist'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        CommonGridView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.playlist = null;

        // Own fields are cleared before the base bindings are released.
        super.unbind();
    }
}
