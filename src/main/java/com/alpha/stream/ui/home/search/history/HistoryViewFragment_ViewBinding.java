/*
 * Sets the recyclerView and historyTitle fields of a HistoryViewFragment from a root view, and
 * clears them on unbind.
 */
package com.alpha.stream.ui.home.search.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;
import unnamed.ViewBinder;

public class HistoryViewFragment_ViewBinding implements Unbinder {
  private HistoryViewFragment target;

  public HistoryViewFragment_ViewBinding(HistoryViewFragment target, View source) {
    this.target = target;

    target.recyclerView = ViewBinder.find(source, R.id.history_list, "field 'recyclerView'", RecyclerView.class);
    target.historyTitle = ViewBinder.find(source, R.id.history_title, "field 'historyTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryViewFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.historyTitle = null;
  }
}
