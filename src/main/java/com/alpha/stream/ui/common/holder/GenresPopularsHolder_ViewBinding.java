/*
 * Points GenresPopularsHolder's recyclerView field at the recycler_view child of the given root,
 * and clears it again on unbind.
 */
package com.alpha.stream.ui.common.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class GenresPopularsHolder_ViewBinding implements Unbinder {
  private GenresPopularsHolder target;

  public GenresPopularsHolder_ViewBinding(GenresPopularsHolder target, View source) {
    this.target = target;

    target.recyclerView = ViewBinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GenresPopularsHolder target = this.target;
    // Each binding can be cleared only once. A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
