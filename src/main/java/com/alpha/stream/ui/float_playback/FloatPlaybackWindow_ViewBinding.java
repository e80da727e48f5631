/*
 * Binds FloatPlaybackWindow's player container to the view found under the source view. unbind
 * clears that field, and a second unbind throws IllegalStateException because the target is
 * already null.
 */
package com.alpha.stream.ui.float_playback;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ViewBinder;

public class FloatPlaybackWindow_ViewBinding implements Unbinder {
  private FloatPlaybackWindow target;

  public FloatPlaybackWindow_ViewBinding(FloatPlaybackWindow target, View source) {
    this.target = target;

    target.playerContainer = ViewBinder.findRequiredViewAsType(source, R.id.playerContainer, "field 'playerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    FloatPlaybackWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerContainer = null;
  }
}
