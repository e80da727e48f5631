/*
 * Binds the two thumbnail fields and two title fields of NewMusicGenresViewHolder to their views.
 * Clicks on both container views go to the holder's onClick, which tells them apart by view id.
 * The two container views are kept here only so unbind can remove their listeners. unbind runs
 * once, nulling the holder's fields and detaching both listeners.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class NewMusicGenresViewHolder_ViewBinding implements Unbinder {
    private NewMusicGenresViewHolder target;
    private View firstView;
    private View secondView;

    public NewMusicGenresViewHolder_ViewBinding(NewMusicGenresViewHolder target, View source) {
        this.target = target;

        target.thumbnailView = ViewBinder.findView(source, R.id.thumbnailView, "field 'thumbnailView'", ImageView.class);
        target.titleView = ViewBinder.findView(source, R.id.titleView, "field 'titleView'", TextView.class);
        target.thumbnailView2 = ViewBinder.findView(source, R.id.thumbnailView2, "field 'thumbnailView2'", ImageView.class);
        target.titleView2 = ViewBinder.findView(source, R.id.titleView2, "field 'titleView2'", TextView.class);
        // container and container2 forward to the same onClick, and the id of the clicked view
        // decides which playlist is launched.
        View view = ViewBinder.findView(source, R.id.container, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = ViewBinder.findView(source, R.id.container2, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        NewMusicGenresViewHolder target = this.target;
        // A second unbind throws because the first already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailView = null;
        target.titleView = null;
        target.thumbnailView2 = null;
        target.titleView2 = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
