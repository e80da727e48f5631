/*
 * Holds one playlist tile showing an image and a title, with the layout skinned by SkinManager as
 * soon as it is created. A tap on the tile builds a "playlist_clicked" intent tagged with playback
 * source "top_tracks" and hands it, with the playlist, to the click listener. Both
 * setClickListener and setPlaylist must be called before a tap, as onClick uses both.
 */
package com.alpha.stream.ui.common.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;

import unnamed.IntentViewHandler;
import unnamed.SkinManager;

public class TrackHolder extends RecyclerView.ViewHolder{
    /**
     * Receives the intent built on tap; onClick calls it without a null check, so it must be set
     * first.
     */
    protected IntentViewHandler clickListener;
    public @BindView(R.id.song_2_grid_thumbnail_tablet)
    ImageView imageView;
    public @BindView(R.id.song_2_grid_title)
    TextView textView;
    /**
     * Payload sent with the tap intent; whatever was last passed to setPlaylist.
     */
    protected IPlaylist playlist;

    public TrackHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        SkinManager.getInstance().apply(itemView);
    }

    /**
     * Every tap produces the same intent with "top_tracks" as the playback source, whichever
     * playlist is shown.
     */
    @OnClick(R.id.song_two_grid_first)
    public void onClick(View view) {
        Intent intent = new Intent("playlist_clicked");
        intent.putExtra("playback_source", "top_tracks");
        clickListener.handleIntent(intent, view, playlist);
    }

    public void setClickListener(IntentViewHandler clickListener) {
        this.clickListener=clickListener;
    }

    public void setPlaylist(IPlaylist playlist) {
        this.playlist=playlist;
    }
}
