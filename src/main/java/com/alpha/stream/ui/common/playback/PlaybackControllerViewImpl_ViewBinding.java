/*
 * Binds a PlaybackControllerViewImpl to the views of an inflated layout and forwards its button
 * clicks. The constructor looks up each view by id under source and stores it, cast, in a field of
 * the target. For each of the eleven button views it also sets a listener that passes every click
 * to the target's single onClick(View). The binding keeps its own reference to each of those
 * eleven views so that unbind can later remove their listeners. unbind clears everything once; a
 * second call throws IllegalStateException.
 */
package com.alpha.stream.ui.common.playback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class PlaybackControllerViewImpl_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and then used as the "already unbound" marker; while non-null, the target's
   * view fields are populated.
   */
  private PlaybackControllerViewImpl target;

  /**
   * The eleven View fields below hold the same objects as the target's button fields, so unbind
   * can still reach them after it has nulled the target's fields.
   */
  private View startPauseView;

  private View nextView;

  private View previousView;

  private View shufflePatternView;

  private View loopPatternView;

  private View hdButtonView;

  private View fullScreenView;

  private View badSongView;

  private View likedSongView;

  private View likeSongView;

  private View feedbackView;

  /**
   * Fills every bound field on target from views found under source. Each clickable view goes
   * through four steps in order: find the raw View, cast it into the target field, remember it
   * here, then attach the click forwarder.
   */
  public PlaybackControllerViewImpl_ViewBinding(final PlaybackControllerViewImpl target, View source) {
    this.target = target;

    // Scratch variable reused for every clickable lookup; its value is copied into the matching
    // field before it is overwritten.
    View view;
    // The raw View is fetched first and only then narrowed to ColoringImageButton, so the same
    // untyped reference can be kept for unbind. The string names the bound field and method for
    // the binder's use.
    view = ViewBinder.findRequiredView(source, R.id.start_pause, "field 'start$pause' and method 'onClick'");
    target.start$pause = ViewBinder.castView(view, R.id.start_pause, "field 'start$pause'", ColoringImageButton.class);
    startPauseView = view;
    // All eleven listeners call the same target.onClick, so the target must tell the buttons apart
    // using the View it receives. Each anonymous listener captures target, so the view holds a
    // reference to it until the listener is removed.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = ViewBinder.castView(view, R.id.next, "field 'next'", ColoringImageButton.class);
    nextView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.previous, "field 'previous' and method 'onClick'");
    target.previous = ViewBinder.castView(view, R.id.previous, "field 'previous'", ColoringImageButton.class);
    previousView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.shuffle_pattern, "field 'shufflePattern' and method 'onClick'");
    target.shufflePattern = ViewBinder.castView(view, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    shufflePatternView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.loop_pattern, "field 'loopPattern' and method 'onClick'");
    target.loopPattern = ViewBinder.castView(view, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    loopPatternView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Progress bar and time labels get no click handler, so a single typed lookup is enough and no
    // extra View reference is kept; unbind only nulls the target fields.
    target.progress = ViewBinder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.currentSecond = ViewBinder.findRequiredViewAsType(source, R.id.current_second, "field 'currentSecond'", TextView.class);
    target.duration = ViewBinder.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.hd_button, "field 'hdButton' and method 'onClick'");
    target.hdButton = ViewBinder.castView(view, R.id.hd_button, "field 'hdButton'", ColoringImageButton.class);
    hdButtonView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.full_screen, "field 'fullScreen' and method 'onClick'");
    target.fullScreen = ViewBinder.castView(view, R.id.full_screen, "field 'fullScreen'", ColoringImageButton.class);
    fullScreenView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.bad_song, "field 'badSong' and method 'onClick'");
    target.badSong = ViewBinder.castView(view, R.id.bad_song, "field 'badSong'", ColoringImageButton.class);
    badSongView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.liked_song, "field 'likedSong' and method 'onClick'");
    target.likedSong = ViewBinder.castView(view, R.id.liked_song, "field 'likedSong'", ColoringImageButton.class);
    likedSongView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.like_song, "field 'likeSong' and method 'onClick'");
    target.likeSong = ViewBinder.castView(view, R.id.like_song, "field 'likeSong'", ColoringImageButton.class);
    likeSongView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container layout is bound the same way as the progress views: no listener and no stored
    // View here.
    target.playback_controller = ViewBinder.findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    view = ViewBinder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = ViewBinder.castView(view, R.id.feedback, "field 'feedback'", ColoringImageButton.class);
    feedbackView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding: nulls all fifteen target view fields, then removes the eleven click
   * listeners and drops the stored views.
   */
  @Override
  public void unbind() {
    PlaybackControllerViewImpl target = this.target;
    // A second call finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are touched, so any later call fails the guard above
    // even if this one ends early.
    this.target = null;

    target.start$pause = null;
    target.next = null;
    target.previous = null;
    target.shufflePattern = null;
    target.loopPattern = null;
    target.progress = null;
    target.currentSecond = null;
    target.duration = null;
    target.hdButton = null;
    target.fullScreen = null;
    target.badSong = null;
    target.likedSong = null;
    target.likeSong = null;
    target.playback_controller = null;
    target.feedback = null;

    // Removing the listeners drops each captured reference to the old target. Otherwise a view
    // that outlives the binding would keep the target reachable through its listener.
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    shufflePatternView.setOnClickListener(null);
    shufflePatternView = null;
    loopPatternView.setOnClickListener(null);
    loopPatternView = null;
    hdButtonView.setOnClickListener(null);
    hdButtonView = null;
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    badSongView.setOnClickListener(null);
    badSongView = null;
    likedSongView.setOnClickListener(null);
    likedSongView = null;
    likeSongView.setOnClickListener(null);
    likeSongView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
