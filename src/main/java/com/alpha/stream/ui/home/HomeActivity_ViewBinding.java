/*
 * Binds HomeActivity's mainContent to the ViewGroup with id main_content in the constructor and
 * sets it back to null in unbind. unbind works once; a second call throws IllegalStateException
 * because target is already cleared.
 */
package com.alpha.stream.ui.home;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View view) {
    this.target = target;

    target.mainContent = ViewBinder.findRequiredViewAs(view, R.id.main_content, "field 'mainContent'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
  }
}
