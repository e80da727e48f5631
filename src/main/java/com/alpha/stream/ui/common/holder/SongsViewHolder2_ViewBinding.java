/*
 * Binds a SongsViewHolder2 to its layout and undoes the binding later. The constructor finds the
 * six display views by id and writes them into the holder's fields, then gives each of the four
 * clickable views a listener that forwards to the holder's onClick. The clickable views are kept
 * here so that unbind can detach their listeners. unbind may run only once per instance.
 */
package com.alpha.stream.ui.common.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alpha.stream.R;

import unnamed.ClickListener;
import unnamed.ViewBinder;

public class SongsViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private SongsViewHolder2 target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View firstSongView;

  private View secondSongView;

  private View firstMoreView;

  private View secondMoreView;

  public SongsViewHolder2_ViewBinding(final SongsViewHolder2 target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, stored in its field, then given a
    // listener that calls target.onClick.
    View view;
    target.thumbnailView = ViewBinder.findRequiredView(source, R.id.song_2_grid_thumbnail_tablet, "field 'thumbnailView'", ImageView.class);
    target.titleView = ViewBinder.findRequiredView(source, R.id.song_2_grid_title, "field 'titleView'", TextView.class);
    target.channelTitleView = ViewBinder.findRequiredView(source, R.id.song_2_grid_channel_title, "field 'channelTitleView'", TextView.class);
    target.thumbnailView2 = ViewBinder.findRequiredView(source, R.id.song_2_grid_thumbnail_tablet2, "field 'thumbnailView2'", ImageView.class);
    target.titleView2 = ViewBinder.findRequiredView(source, R.id.song_2_grid_title2, "field 'titleView2'", TextView.class);
    target.channelTitleView2 = ViewBinder.findRequiredView(source, R.id.song_2_grid_channel_title2, "field 'channelTitleView2'", TextView.class);
    view = ViewBinder.findRequiredView(source, R.id.song_two_grid_first, "method 'onClick'");
    firstSongView = view;
    // All four listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.song_two_grid_second, "method 'onClick'");
    secondSongView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.song_two_grid_more, "method 'onClick'");
    firstMoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewBinder.findRequiredView(source, R.id.song_two_grid_more2, "method 'onClick'");
    secondMoreView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is already null after the first.
   */
  @Override
  public void unbind() {
    SongsViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the holder's view fields and detaches each click listener, so neither the holder nor
    // the views keep references to each other.
    target.thumbnailView = null;
    target.titleView = null;
    target.channelTitleView = null;
    target.thumbnailView2 = null;
    target.titleView2 = null;
    target.channelTitleView2 = null;

    firstSongView.setOnClickListener(null);
    firstSongView = null;
    secondSongView.setOnClickListener(null);
    secondSongView = null;
    firstMoreView.setOnClickListener(null);
    firstMoreView = null;
    secondMoreView.setOnClickListener(null);
    secondMoreView = null;
  }
}
