/*
 * Binds DetailView's player container, bottom layout, subtitle, title and two image buttons to
 * views found under a source view, and sends clicks on the title, the media-control button and the
 * lock-play button to three DetailView methods. The superclass constructor runs first with the
 * same target and source, so the list bindings it makes exist before these. unbind undoes
 * everything in the reverse direction: it clears the target's fields, removes the three listeners
 * and finally calls the superclass unbind.
 */
package com.alpha.stream.ui.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alpha.common.widget.ListFragment_ViewBinding;
import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class DetailView_ViewBinding extends ListFragment_ViewBinding {
  private DetailView target;

  /**
   * Kept here, apart from the target's typed fields, so unbind can remove the click listener even
   * after the target field has been cleared or reassigned.
   */
  private View titleView;

  private View moreOperateView;

  private View goLockPlayView;

  public DetailView_ViewBinding(final DetailView target, View source) {
    super(target, source);

    this.target = target;

    // Each clickable view follows the same steps: it is found once, cast into the target field,
    // remembered in this binding, then given a listener that calls back into the target.
    View view;
    target.playerContainer = ViewBinder.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
    target.bottomLayout = ViewBinder.findRequiredViewAsType(source, R.id.layoutBottom, "field 'bottomLayout'", ViewGroup.class);
    target.subTitle = ViewBinder.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.title, "field 'title' and method 'titleOnclick'");
    target.title = ViewBinder.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.titleOnclick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.mediaControl, "field 'moreOperate' and method 'onClickMoreOperate'");
    target.moreOperate = ViewBinder.castView(view, R.id.mediaControl, "field 'moreOperate'", ImageButton.class);
    moreOperateView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreOperate(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.goLockPlay, "field 'goLockPlay' and method 'goLockPlay'");
    target.goLockPlay = ViewBinder.castView(view, R.id.goLockPlay, "field 'goLockPlay'", ImageButton.class);
    goLockPlayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.goLockPlay(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailView target = this.target;
    // Once this.target is nulled below, a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
    target.bottomLayout = null;
    target.subTitle = null;
    target.title = null;
    target.moreOperate = null;
    target.goLockPlay = null;

    titleView.setOnClickListener(null);
    titleView = null;
    moreOperateView.setOnClickListener(null);
    moreOperateView = null;
    goLockPlayView.setOnClickListener(null);
    goLockPlayView = null;

    // The parent's bindings are released last, after this class has let go of its own views.
    super.unbind();
  }
}
