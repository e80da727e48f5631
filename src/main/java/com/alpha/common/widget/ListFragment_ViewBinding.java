/*
 * Binds ListFragment's view fields to the children with matching ids and routes clicks on the
 * retry button to onRetryClicked. unbind reverses both, nulling the fields and detaching the click
 * listener.
 */
package com.alpha.common.widget;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ListFragment_ViewBinding implements Unbinder {
  private ListFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View retryButton;

  public ListFragment_ViewBinding(final ListFragment target, View view) {
    this.target = target;

    target.viewAnimator = ViewBinder.findRequiredViewAsType(view, R.id.view_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.swipeRefreshLayout = ViewBinder.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = ViewBinder.findRequiredViewAsType(view, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.msg = ViewBinder.findRequiredViewAsType(view, R.id.msg, "field 'msg'", TextView.class);
    target.empty = ViewBinder.findRequiredViewAsType(view, R.id.empty, "field 'empty'", TextView.class);
    view = ViewBinder.findRequiredView(view, R.id.retry_button, "method 'onRetryClicked'");
    retryButton = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.msg = null;
    target.empty = null;

    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
