/*
 * Connects LikedChannelViewHolder to its layout. It finds the title, thumbnail, more and
 * picture_icon views and sends clicks on action_play to the holder's onClick. playView keeps the
 * clickable view so unbind can remove its listener. unbind nulls all four fields and throws if it
 * is called twice.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class LikedChannelViewHolder_ViewBinding implements Unbinder {
  private LikedChannelViewHolder target;

  private View playView;

  public LikedChannelViewHolder_ViewBinding(final LikedChannelViewHolder target, View source) {
    this.target = target;

    View view;
    target.title = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.thumbnail = ViewBinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.more = ViewBinder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.type = ViewBinder.findRequiredViewAsType(source, R.id.picture_icon, "field 'type'", ImageView.class);
    // Only action_play gets a listener. The more view is bound as a field but has no click handler
    // here.
    view = ViewBinder.findRequiredView(source, R.id.action_play, "method 'onClick'");
    playView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LikedChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.thumbnail = null;
    target.more = null;
    target.type = null;

    // Clearing the listener drops the view's reference to the holder.
    playView.setOnClickListener(null);
    playView = null;
  }
}
