/*
 * Connects an ExploreTabsFragment to the views of its layout and later detaches it again. The
 * constructor looks up each view by id in the source view and stores it in the matching fragment
 * field. It also attaches click listeners to the play_all button and the bottom player bar, which
 * forward to the fragment's onClick and onPlay. unbind may run only once after construction; it
 * clears the same fields and removes both listeners.
 */
package com.alpha.stream.ui.home.explore;

import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class ExploreTabsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private ExploreTabsFragment target;

  /**
   * Keeps the play_all view so unbind can remove its click listener after the fragment field has
   * been cleared.
   */
  private View view2131296489;

  private View view2131296319;

  public ExploreTabsFragment_ViewBinding(final ExploreTabsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = ViewBinder.findRequiredView(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = ViewBinder.findRequiredView(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = ViewBinder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.drawerLayout = ViewBinder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = ViewBinder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'", LinearLayout.class);
    // The one view looked up here both fills playAll and receives the listener, so the description
    // string names both the field and the method.
    view = ViewBinder.findRequiredView(source, R.id.play_all, "field 'playAll' and method 'onClick'");
    target.playAll = ViewBinder.findRequiredViewAsType(view, R.id.play_all, "field 'playAll'", FloatingActionButton.class);
    view2131296489 = view;
    // Every click on play_all is passed straight to the fragment's onClick with the clicked view.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // bottom_player_bar is bound the same way as play_all, but its clicks go to onPlay instead of
    // onClick.
    view = ViewBinder.findRequiredView(source, R.id.bottom_player_bar, "field 'bottomPlayerBar' and method 'onPlay'");
    target.bottomPlayerBar = ViewBinder.findRequiredViewAsType(view, R.id.bottom_player_bar, "field 'bottomPlayerBar'", FrameLayout.class);
    view2131296319 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlay(clickedView);
      }
    });
    target.playerImage = ViewBinder.findRequiredView(source, R.id.player_image, "field 'playerImage'", ImageView.class);
    target.titleView = ViewBinder.findRequiredView(source, R.id.bottom_player_title, "field 'titleView'", TextView.class);
    target.subTitleView = ViewBinder.findRequiredView(source, R.id.sub_title, "field 'subTitleView'", TextView.class);
  }

  @Override
  public void unbind() {
    ExploreTabsFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views so that the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabLayout = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.playAll = null;
    target.bottomPlayerBar = null;
    target.playerImage = null;
    target.titleView = null;
    target.subTitleView = null;

    // Listeners are removed through the kept view references, because the fragment fields no
    // longer point to those views.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
