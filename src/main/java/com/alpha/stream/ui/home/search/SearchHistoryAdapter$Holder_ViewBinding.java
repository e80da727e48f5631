/*
 * Binds a SearchHistoryAdapter.Holder's name text and remove button, and routes clicks on the
 * remove, select and fill views to the holder's single onClick, which tells them apart by view id.
 * The three clicked views are kept so unbind can detach their listeners after clearing the
 * holder's fields.
 */
package com.alpha.stream.ui.home.search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class SearchHistoryAdapter$Holder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.Holder target;

  private View viewRemove;

  private View viewSelect;

  private View viewFill;

  public SearchHistoryAdapter$Holder_ViewBinding(final SearchHistoryAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    target.keyName = ViewBinder.findRequiredViewAsType(source, R.id.key_name, "field 'keyName'", TextView.class);
    // The remove view is both a field and a click target, so it is looked up once, cast to
    // ImageButton and also given the click listener.
    view = ViewBinder.findRequiredView(source, R.id.key_remove, "field 'remove' and method 'onClick'");
    target.remove = ViewBinder.castView(view, R.id.key_remove, "field 'remove'", ImageButton.class);
    viewRemove = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The select and fill views are not fields on the holder; they are looked up only to attach
    // the click forwarding.
    view = ViewBinder.findRequiredView(source, R.id.key_key_select, "method 'onClick'");
    viewSelect = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.key_fill, "method 'onClick'");
    viewFill = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchHistoryAdapter.Holder target = this.target;
    // Clearing target first makes any second unbind throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyName = null;
    target.remove = null;

    viewRemove.setOnClickListener(null);
    viewRemove = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewFill.setOnClickListener(null);
    viewFill = null;
  }
}
