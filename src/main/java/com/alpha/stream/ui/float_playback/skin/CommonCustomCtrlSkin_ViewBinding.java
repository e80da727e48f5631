/*
 * Performs the view lookups for CommonCustomCtrlSkin. The constructor finds each required view by
 * id in the given view, casts it to the field's type and assigns it straight into the target's
 * package-private fields. unbind later sets the same fields back to null. A binding can be cleared
 * once: after unbind drops target, a second unbind throws IllegalStateException.
 */
package com.alpha.stream.ui.float_playback.skin;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import unnamed.ViewBinder;

public class CommonCustomCtrlSkin_ViewBinding implements Unbinder {
  private CommonCustomCtrlSkin target;

  public CommonCustomCtrlSkin_ViewBinding(CommonCustomCtrlSkin target, View view) {
    this.target = target;

    // ButterKnife.bind in CommonCustomCtrlSkin's constructor runs this constructor. These fields
    // are therefore filled before that constructor copies them into its buttons and texts arrays.
    target.start$pause = ViewBinder.findRequiredViewAs(view, R.id.start_pause, "field 'start$pause'", ColoringImageButton.class);
    target.next = ViewBinder.findRequiredViewAs(view, R.id.next, "field 'next'", ColoringImageButton.class);
    target.previous = ViewBinder.findRequiredViewAs(view, R.id.previous, "field 'previous'", ColoringImageButton.class);
    target.shufflePattern = ViewBinder.findRequiredViewAs(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.badSong = ViewBinder.findRequiredViewAs(view, R.id.bad_song, "field 'badSong'", ColoringImageButton.class);
    target.likedSong = ViewBinder.findRequiredViewAs(view, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    target.likeSong = ViewBinder.findRequiredViewAs(view, R.id.like_song, "field 'likeSong'", ColoringImageButton.class);
    target.hdButton = ViewBinder.findRequiredViewAs(view, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    target.fullScreen = ViewBinder.findRequiredViewAs(view, R.id.full_screen, "field 'fullScreen'", ColoringImageButton.class);
    target.loopPattern = ViewBinder.findRequiredViewAs(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    target.feedback = ViewBinder.findRequiredViewAs(view, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
    target.currentSecond = ViewBinder.findRequiredViewAs(view, R.id.current_second, "field 'currentSecond'", TextView.class);
    target.duration = ViewBinder.findRequiredViewAs(view, R.id.duration, "field 'duration'", TextView.class);
    target.progress = ViewBinder.findRequiredViewAs(view, R.id.progress, "field 'progress'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled. A
    // repeated call then fails on the null check instead of working on an already released target.
    CommonCustomCtrlSkin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.start$pause = null;
    target.next = null;
    target.previous = null;
    target.shufflePattern = null;
    target.badSong = null;
    target.likedSong = null;
    target.likeSong = null;
    target.hdButton = null;
    target.fullScreen = null;
    target.loopPattern = null;
    target.feedback = null;
    target.currentSecond = null;
    target.duration = null;
    target.progress = null;
  }
}
