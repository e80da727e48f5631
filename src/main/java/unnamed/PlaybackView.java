/*
 * View contract for showing playback progress, media metadata and playback state.
 */
package unnamed;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public interface PlaybackView<T> extends BaseView<T> {
    void showProgress(float currentSecond, float duration);
    void showMetadata(MediaMetadataCompat metadata);
    void showPlaybackState(PlaybackStateCompat state);
}
