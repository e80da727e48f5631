/*
 * Connects LargePictureViewHolder to its layout. It finds the three display views and puts click
 * listeners on action_play and more. Both listeners call the same onClick, which tells them apart
 * by view id. The two clickable views are kept so unbind can remove their listeners, and a second
 * unbind throws.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class LargePictureViewHolder_ViewBinding implements Unbinder {
  private LargePictureViewHolder target;

  private View playView;

  private View moreView;

  public LargePictureViewHolder_ViewBinding(final LargePictureViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = ViewBinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.channelTitleView = ViewBinder.findRequiredViewAsType(source, R.id.channel_title, "field 'channelTitleView'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.action_play, "method 'onClick'");
    playView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view is reused for the second lookup. The first listener is already attached, and playView
    // still holds that first view.
    view = ViewBinder.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LargePictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;
    target.channelTitleView = null;

    // Both listeners are cleared so neither view keeps the holder alive after unbind.
    playView.setOnClickListener(null);
    playView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
