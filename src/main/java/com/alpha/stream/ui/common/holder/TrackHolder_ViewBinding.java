/*
 * Binds a TrackHolder to its layout: the constructor writes the image and title views into the
 * holder's fields and makes the clickable tile forward clicks to the holder's onClick. unbind
 * clears those fields, detaches the listener and may run only once.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class TrackHolder_ViewBinding implements Unbinder {
  private TrackHolder target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View itemClickView;

  public TrackHolder_ViewBinding(final TrackHolder target, View source) {
    this.target = target;

    View view;
    target.imageView = ViewBinder.findRequiredView(source, R.id.song_2_grid_thumbnail_tablet, "field 'imageView'", ImageView.class);
    target.textView = ViewBinder.findRequiredView(source, R.id.song_2_grid_title, "field 'textView'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.song_two_grid_first, "method 'onClick'");
    itemClickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared, since target is then null; otherwise nulls the
   * holder's fields and detaches the click listener.
   */
  @Override
  public void unbind() {
    TrackHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;

    itemClickView.setOnClickListener(null);
    itemClickView = null;
  }
}
