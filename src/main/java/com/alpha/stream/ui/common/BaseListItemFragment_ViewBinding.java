/*
 * Binds the toolbar of BaseListItemFragment by id on top of the parent list binding. unbind clears
 * it before delegating to the parent, and a second unbind throws IllegalStateException because
 * target is already null.
 */
package com.alpha.stream.ui.common;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import unnamed.ViewBinder;

public class BaseListItemFragment_ViewBinding extends ListFragment_ViewBinding {
  private BaseListItemFragment target;

  public BaseListItemFragment_ViewBinding(BaseListItemFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = ViewBinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    BaseListItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
