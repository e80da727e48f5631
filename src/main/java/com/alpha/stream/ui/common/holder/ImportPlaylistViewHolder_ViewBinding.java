/*
 * Connects ImportPlaylistViewHolder to its layout. It finds the title, thumbnail and picture_icon
 * views. It also finds the row container, stores it as the row field and uses it as the click
 * source for onContainerClicked. rowView keeps the clickable view so unbind can remove its
 * listener. unbind nulls all four fields and throws if it is called twice.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ImportPlaylistViewHolder_ViewBinding implements Unbinder {
  private ImportPlaylistViewHolder target;

  private View rowView;

  public ImportPlaylistViewHolder_ViewBinding(final ImportPlaylistViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thumbnail = ViewBinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // The row view is looked up once and used for two things. castView then checks that it is a
    // FrameLayout before storing it in the field.
    view = ViewBinder.findRequiredView(source, R.id.row, "field 'row' and method 'onContainerClicked'");
    target.row = ViewBinder.castView(view, R.id.row, "field 'row'", FrameLayout.class);
    rowView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClicked(v);
      }
    });
    // The type field is filled from the picture_icon id, not from an id named after the field.
    target.type = ViewBinder.findRequiredViewAsType(source, R.id.picture_icon, "field 'type'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImportPlaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.row = null;
    target.type = null;

    // Removing the listener stops the row from keeping a reference to the holder after unbind.
    rowView.setOnClickListener(null);
    rowView = null;
  }
}
