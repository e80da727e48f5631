/*
 * Binds the view fields of a BaseListView: the constructor finds each required view in source by
 * id, casts it to the field's type and stores it on the target, and routes clicks on the retry
 * view to onRetryClicked. unbind reverses this once, nulling those fields and removing the click
 * listener.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import com.jakewharton.u2020.ui.misc.BetterViewAnimator;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class BaseListView_ViewBinding implements Unbinder {
  private BaseListView target;

  /**
   * Kept only so unbind can detach the retry click listener.
   */
  private View retryView;

  public BaseListView_ViewBinding(final BaseListView target, View source) {
    this.target = target;

    View view;
    target.viewAnimator = ViewBinder.findRequiredViewAsType(source, R.id.list_animator, "field 'viewAnimator'", BetterViewAnimator.class);
    target.swipeRefreshLayout = ViewBinder.findRequiredViewAsType(source, R.id.recycler_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = ViewBinder.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.msg = ViewBinder.findRequiredViewAsType(source, R.id.text_error, "field 'msg'", TextView.class);
    target.empty = ViewBinder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.retry, "method 'onRetryClicked'");
    retryView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListView target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of touching
    // already cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAnimator = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.msg = null;
    target.empty = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
