/*
 * Connects GenresSearchViewHolder to its layout. It looks up the thumbnail and title views by id
 * and sends clicks on the action_play view to the holder's onClick. playView keeps that clickable
 * view so unbind can remove its listener. unbind clears every reference and throws if it is called
 * a second time.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class GenresSearchViewHolder_ViewBinding implements Unbinder {
  private GenresSearchViewHolder target;

  private View playView;

  public GenresSearchViewHolder_ViewBinding(final GenresSearchViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = ViewBinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // Only action_play gets a listener, so taps elsewhere in the row do not reach onClick.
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
    GenresSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;

    // Removing the listener stops the view from keeping a reference to the holder after unbind.
    playView.setOnClickListener(null);
    playView = null;
  }
}
