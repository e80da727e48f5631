/*
 * Genre playlist list screen that adds the playlist id, name and playback source to every item
 * intent before the base fragment handles it. Item clicks and the play-all button both pass
 * through handleIntent, so the extras and the action rewrite are applied in one place.
 */
package com.alpha.stream.ui.home.explore.genres.playlist_item;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alpha.stream.R;
import com.alpha.stream.data.item.LocalSong;
import com.alpha.stream.ui.common.BaseListItemFragment;

import unnamed.ActionResult;
import unnamed.SearchContract;
import unnamed.SongsContract;
import unnamed.SongsPresenter;

public class PlayListItemView extends BaseListItemFragment implements SongsContract.Presenter {
    /**
     * Builds a SongsPresenter bound to the host activity, with this fragment as its callback;
     * newPresenter delegates here.
     */
    protected SongsContract.View2 createPresenter() {
        return new SongsPresenter(getHostActivity(), this);
    }

    @Override protected SearchContract.SearchPresenter newPresenter() {
        return createPresenter();
    }

    @Override public void onSuccess(ActionResult actionResult, Object extra) {

    }

    @Override public void onError(ActionResult actionResult, Throwable e) {

    }

    @Override protected String getViewName() {
        return "PlayListItemView";
    }

    @Override public boolean handleIntent(Intent intent, View itemView, Object extra) {
        // The playlist name travels under the key "Extra", and the source falls back to
        // "genres_list" when the arguments lack one.
        intent.putExtra("PLAY_LIST_ID", getPlayListId());
        intent.putExtra("Extra", getPlayListName());
        intent.putExtra("playback_source", getPlaybackSource());

        // Song clicks in this list are reported as genre playlist item clicks
        if("song_clicked".equals(intent.getAction())) {
            intent.setAction("genres_playlist_item_click");
        }
        return super.handleIntent(intent, itemView, extra);
    }

    public String getPlaybackSource() {
        // Arguments must already be set, since they are read without a null check.
        Bundle args = getArguments();
        if(args.containsKey("playback_source")){
            return args.getString("playback_source");
        }
        return "genres_list";
    }

    @OnClick(R.id.playlist)
    public void onPlaylist(View view) {
        Intent intent = new Intent("genres_playlist_item_click");
        intent.putExtra("PLAY_LIST_ID", getPlayListId());
        // A placeholder song whose id "media_id_play_all" marks the click as play-all rather than
        // a single track; it is handed over as the extra.
        LocalSong virtualSong = new LocalSong();
        virtualSong.id = "media_id_play_all";
        handleIntent(intent, view, virtualSong);
    }
}
