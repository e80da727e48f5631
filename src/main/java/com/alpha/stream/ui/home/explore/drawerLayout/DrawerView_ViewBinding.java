/*
 * Connects a DrawerView to the views of the drawer layout and later detaches it again. The
 * constructor fills photo, name, account and listView from the source view. It sets click
 * listeners on the account, goto_settings and goto_quit views, and each one forwards to
 * DrawerView.onClick, which tells them apart by view id. unbind may run only once; it clears the
 * fields and removes the three listeners.
 */
package com.alpha.stream.ui.home.explore.drawerLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class DrawerView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private DrawerView target;

  private View view2131296263;

  private View view2131296541;

  private View view2131296499;

  public DrawerView_ViewBinding(final DrawerView target, View source) {
    this.target = target;

    View view;
    target.photo = ViewBinder.findRequiredView(source, R.id.photo, "field 'photo'", ImageView.class);
    target.name = ViewBinder.findRequiredView(source, R.id.name, "field 'name'", TextView.class);
    target.account = ViewBinder.findRequiredView(source, R.id.account_text, "field 'account'", TextView.class);
    target.listView = ViewBinder.findRequiredView(source, R.id.list, "field 'listView'", ListView.class);
    // The clickable account view has a different id from account_text, the field that displays the
    // account string.
    view = ViewBinder.findRequiredView(source, R.id.account, "method 'onClick'");
    view2131296263 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.goto_settings, "method 'onClick'");
    view2131296541 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.goto_quit, "method 'onClick'");
    view2131296499 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DrawerView target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.account = null;
    target.listView = null;

    // The kept views are needed here because DrawerView has no fields for these three clickable
    // views.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
