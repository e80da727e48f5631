/*
 * Connects GenresViewHolder to its layout. It looks up the thumbnail and title views by id and
 * sends clicks on action_play to the holder's onClick, which switches on that same id. playView
 * keeps the clickable view so unbind can remove its listener. A second unbind throws.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class GenresViewHolder_ViewBinding implements Unbinder {
  private GenresViewHolder target;

  private View playView;

  public GenresViewHolder_ViewBinding(final GenresViewHolder target, View source) {
    this.target = target;

    View view;
    target.thumbnailView = ViewBinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnailView'", ImageView.class);
    target.titleView = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The description string is used only in the lookup's error reporting when the view is absent.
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
    GenresViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailView = null;
    target.titleView = null;

    // Clearing the listener drops the view's reference to the holder.
    playView.setOnClickListener(null);
    playView = null;
  }
}
