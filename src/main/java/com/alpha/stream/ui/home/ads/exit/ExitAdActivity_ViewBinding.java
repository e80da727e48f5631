/*
 * Binds ExitAdActivity. The constructor assigns nativeAdView and attaches a listener to the
 * clickable_view that forwards clicks to the activity's onClick. unbind clears the field and
 * removes that listener. clickableView is kept as a field so unbind can detach the listener; the
 * listener captures the constructor's target, so removing it is what drops that reference.
 */
package com.alpha.stream.ui.home.ads.exit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ExitAdActivity_ViewBinding implements Unbinder {
  private ExitAdActivity target;

  private View clickableView;

  public ExitAdActivity_ViewBinding(ExitAdActivity target, View view) {
    this.target = target;

    target.nativeAdView = ViewBinder.findRequiredViewAs(view, R.id.native_ad_view, "field 'nativeAdView'", FrameLayout.class);
    clickableView = ViewBinder.findRequiredView(view, R.id.clickable_view, "method 'onClick'");
    clickableView.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ExitAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdView = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
