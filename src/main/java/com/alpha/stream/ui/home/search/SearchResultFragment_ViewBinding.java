/*
 * Binds SearchResultFragment's toolbar, tabLayout and viewPager by id from the inflated view. The
 * toolbar is also a click target that forwards to onClickToolbar, and it is kept as viewToolbar so
 * unbind can remove that listener after clearing the three fields.
 */
package com.alpha.stream.ui.home.search;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  private View viewToolbar;

  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar is looked up once, used for both the field and the click listener, and then cast
    // to Toolbar.
    view = ViewBinder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClickToolbar'");
    target.toolbar = ViewBinder.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    viewToolbar = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickToolbar(clicked);
      }
    });
    target.tabLayout = ViewBinder.findRequiredViewAsType(source, R.id.nav_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewBinder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // target is cleared before the fields and listener, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;

    viewToolbar.setOnClickListener(null);
    viewToolbar = null;
  }
}
