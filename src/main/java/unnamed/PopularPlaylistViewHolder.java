/*
 * Track holder whose click sends a popular_playlist_clicked intent, tagged with playback_source
 * popular_playlists, and the inherited playlist to the inherited click listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alpha.stream.ui.common.holder.TrackHolder;

public class PopularPlaylistViewHolder extends TrackHolder {

    public PopularPlaylistViewHolder(View view) {
        super(view);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("popular_playlist_clicked");
        intent.putExtra("playback_source", "popular_playlists");
        clickListener.handleIntent(intent, v, playlist);
    }
}
