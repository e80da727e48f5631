/*
 * Sets the toolbar, searchView and recyclerView fields of a SearchSuggestionFragment from a root
 * view, and clears them on unbind. Each lookup passes ViewBinder a field description along with
 * the expected type.
 */
package com.alpha.stream.ui.home.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class SearchSuggestionFragment_ViewBinding implements Unbinder {
  private SearchSuggestionFragment target;

  public SearchSuggestionFragment_ViewBinding(SearchSuggestionFragment target, View source) {
    this.target = target;

    target.toolbar = ViewBinder.find(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = ViewBinder.find(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.recyclerView = ViewBinder.find(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionFragment target = this.target;
    // Unbind works only once: target is nulled below, so a second call throws
    // IllegalStateException instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.recyclerView = null;
  }
}
