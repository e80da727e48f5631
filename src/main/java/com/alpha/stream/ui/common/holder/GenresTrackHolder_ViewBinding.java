/*
 * Points GenresTrackHolder's recyclerView field at the recycler_view child of the given root, and
 * clears it again on unbind.
 */
package com.alpha.stream.ui.common.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class GenresTrackHolder_ViewBinding implements Unbinder {
  private GenresTrackHolder target;

  public GenresTrackHolder_ViewBinding(GenresTrackHolder target, View source) {
    this.target = target;

    target.recyclerView = ViewBinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GenresTrackHolder target = this.target;
    // Each binding can be cleared only once. A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
