/*
 * Binds SinglePlayView's toolbar, title, subtitle, player container and detail-page button to
 * views found under a source view. Clicks on the subtitle are sent to watchOnYoutube and clicks on
 * the detail-page button to detailPage. unbind clears those five fields and removes both
 * listeners. A second call throws IllegalStateException, because the target is nulled on the first
 * call.
 */
package com.alpha.stream.ui.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class SinglePlayView_ViewBinding implements Unbinder {
  private SinglePlayView target;

  /**
   * Held so unbind can detach the listener without going through the target's field, which is
   * cleared first.
   */
  private View subtitleView;

  private View detailPageView;

  public SinglePlayView_ViewBinding(final SinglePlayView target, View source) {
    this.target = target;

    View view;
    target.toolbar = ViewBinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.subtitle, "field 'subtitle' and method 'watchOnYoutube'");
    target.subtitle = ViewBinder.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
    subtitleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.watchOnYoutube(v);
      }
    });
    target.playerContainer = ViewBinder.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
    view = ViewBinder.findRequiredView(source, R.id.detailPage, "field 'detailPage' and method 'detailPage'");
    target.detailPage = ViewBinder.castView(view, R.id.detailPage, "field 'detailPage'", ImageButton.class);
    detailPageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.detailPage(v);
      }
    });
  }

  @Override
  public void unbind() {
    SinglePlayView target = this.target;
    // Guards against a double unbind; the target reference is dropped before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subtitle = null;
    target.playerContainer = null;
    target.detailPage = null;

    subtitleView.setOnClickListener(null);
    subtitleView = null;
    detailPageView.setOnClickListener(null);
    detailPageView = null;
  }
}
