/*
 * Binds the history button of a HistoryViewHolder and routes its clicks to onClick; unbind clears
 * the field and removes the listener.
 */
package com.alpha.stream.ui.home.search.history;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.alpha.stream.R;
import unnamed.ClickListener;
import unnamed.ViewBinder;

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  private View historyButtonView;

  public HistoryViewHolder_ViewBinding(final HistoryViewHolder target, View source) {
    this.target = target;

    View view;
    // The view is found first without a type, then checked and cast to Button, so one lookup
    // serves both the field and the click.
    view = ViewBinder.find(source, R.id.history_button, "field 'historyButton' and method 'onClick'");
    target.historyButton = ViewBinder.findRequired(view, R.id.history_button, "field 'historyButton'", Button.class);
    historyButtonView = view;
    // Click events are forwarded to the holder's onClick with the clicked view.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyButton = null;

    // Removing the listener means the button no longer calls into the unbound holder.
    historyButtonView.setOnClickListener(null);
    historyButtonView = null;
  }
}
