/*
 * Decorates an IntentViewHandler. Before each intent goes to the delegate, it sends a playback
 * click event labelled with the playlist title or genre id found in the data.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alpha.stream.App;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.IGenres;

public class ItemClickTracker implements IntentViewHandler {
    private Tracker tracker;
    private IntentViewHandler delegate;

    public ItemClickTracker(IntentViewHandler delegate) {
        this.delegate = delegate;
        tracker = ((AppComponent) InjectorRegistry.get(App.getAppContext())).getTracker();
    }


    @Override
    public boolean handleIntent(Intent intent, View actionView, Object data) {
        try {
            String label = null;
            // A null action makes the string switch throw, and the empty catch absorbs that; in
            // every case the delegate is still called below.
            switch (intent.getAction()) {
                case "playlist_clicked":{
                    if(data != null && data instanceof IPlaylist)
                        label = ((IPlaylist) data).getTitle();
                    break;
                }
                case "genres_click": {
                    if(data != null && data instanceof IGenres)
                        label = ((IGenres) data).getId();
                    break;
                }
            }

            // Playlist clicks and genre clicks both use the clickgenres action. Other actions,
            // data of another type or an empty label send nothing.
            if (!TextUtils.isEmpty(label)){
                tracker.track(
                    new AnalyticsEvent.Builder()
                            .setCategory("playback")
                            .setAction("clickgenres")
                            .setLabel(label)
                            .build()
                );
            }

        } catch (Exception e) {
        }

        return delegate.handleIntent(intent, actionView, data);
    }
}
