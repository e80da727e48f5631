/*
 * Binds AutoSearchFragment's toolbar, searchView and viewPager by id from the inflated view, and
 * fails through findRequiredViewAsType if a view is missing or has another type; unbind clears
 * those fields again.
 */
package com.alpha.stream.ui.home.search;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class AutoSearchFragment_ViewBinding implements Unbinder {
  private AutoSearchFragment target;

  public AutoSearchFragment_ViewBinding(AutoSearchFragment target, View source) {
    this.target = target;

    target.toolbar = ViewBinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = ViewBinder.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.viewPager = ViewBinder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AutoSearchFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.viewPager = null;
  }
}
