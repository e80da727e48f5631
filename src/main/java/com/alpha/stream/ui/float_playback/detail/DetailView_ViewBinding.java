/*
 * View binding for DetailView: the constructor looks up twelve views in the source view and stores
 * them in the target's fields, then gives four of them one shared click listener that picks the
 * target method by view id. unbind reverses this once, removing the listeners and nulling every
 * field, so the fields are only usable between construction and unbind, and unbind may run at most
 * once.
 */
package com.alpha.stream.ui.float_playback.detail;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.common.widget.ColoringImageButton;
import com.alpha.stream.R;
import com.alpha.stream.ui.common.RedPointImageView;

import unnamed.ClickListener;
import unnamed.ViewBinder;

/**
 * Binds the float DetailView's fields and its four clicks, and clears them on unbind.
 */
public class DetailView_ViewBinding implements Unbinder {
  private DetailView target;
  /**
   * The views that were given the click listener, kept so unbind can remove it from each.
   */
  private View[] clickViews;

  public DetailView_ViewBinding(final DetailView target, View source) {
    this.target = target;
    target.title = ViewBinder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = ViewBinder.findRequiredViewAsType(source, R.id.subtitle, "field 'subTitle'", TextView.class);
    target.goLockPlay = ViewBinder.findRequiredViewAsType(source, R.id.go_lock_play, "field 'goLockPlay'", RedPointImageView.class);
    target.searchButton = ViewBinder.findRequiredViewAsType(source, R.id.search, "field 'searchButton'", FloatingActionButton.class);
    target.playerContainer = ViewBinder.findRequiredViewAsType(source, R.id.player_container, "field 'playerContainer'", ViewGroup.class);
    target.likedSong = ViewBinder.findRequiredViewAsType(source, R.id.like, "field 'likedSong'", ColoringImageButton.class);
    target.hdButton = ViewBinder.findRequiredViewAsType(source, R.id.hd, "field 'hdButton'", ColoringImageButton.class);
    target.shufflePattern = ViewBinder.findRequiredViewAsType(source, R.id.shuffle_pattern, "field 'shufflePattern'", ColoringImageButton.class);
    target.loopPattern = ViewBinder.findRequiredViewAsType(source, R.id.loop_pattern, "field 'loopPattern'", ColoringImageButton.class);
    target.moreOperate = ViewBinder.findRequiredViewAsType(source, R.id.menu_more_operation, "field 'moreOperate'", ImageButton.class);
    target.bottomLayout = ViewBinder.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", ViewGroup.class);
    target.playback_controller = ViewBinder.findRequiredViewAsType(source, R.id.playback_controller, "field 'playback_controller'", LinearLayout.class);
    // Built after the lookups above, since it reads the fields they have just set.
    clickViews = new View[] {target.goLockPlay, target.searchButton, target.moreOperate, target.title};
    for (View view : clickViews) {
      // ClickListener drops a click that follows another in the same frame, so a quick double tap
      // triggers one action.
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          // Dispatch by view id; the title is the only listened view without its own branch, so it
          // reaches titleOnclick through the final else.
          if (v.getId() == R.id.go_lock_play) target.goLockPlay(v);
          else if (v.getId() == R.id.search) target.goSearch(v);
          else if (v.getId() == R.id.menu_more_operation) target.onClickMoreOperate(v);
          else target.titleOnclick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    DetailView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Each listener captures the target, so removing the listeners stops the views from holding
    // the target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // Nulling the fields drops the target's references to the views.
    target.title = null;
    target.subTitle = null;
    target.goLockPlay = null;
    target.searchButton = null;
    target.playerContainer = null;
    target.likedSong = null;
    target.hdButton = null;
    target.shufflePattern = null;
    target.loopPattern = null;
    target.moreOperate = null;
    target.bottomLayout = null;
    target.playback_controller = null;
  }
}
