/*
 * Shows popup items for a song and, being remote, rewrites the like entry from the liked state
 * that SongActions reports for that song.
 */
package unnamed;

import android.content.Context;

import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;

import java.util.List;
import rx.Observable;

public class SongLikeItems extends PopupListWindow<PopupItem> {

    private SongActions likeService;
    private Song song;

    public SongLikeItems(Context context, List<PopupItem> items, SongActions likeService, Song song) {
        super(context, items);
        this.likeService = likeService;
        this.song = song;
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    @Override
    public Observable<List<PopupItem>> resolveItems(final List<PopupItem> items) {
        return likeService.isSongLiked(song).map(new MapFunction<ActionResult, List<PopupItem>>() {
            @Override
            public List<PopupItem> call(ActionResult result) {
                // Only a result named action_is_like_song with Boolean data changes anything; the
                // same list is returned in every case.
                if ("action_is_like_song".equals(result.getName())) {
                    Object object = result.getData();
                    if (object instanceof Boolean) {
                        final Boolean like = (Boolean) object;
                        for (PopupItem item : items) {
                            // Both labels identify the like entry because an earlier resolve may
                            // have swapped one for the other; the loop stops at the first match.
                            if (item.getLabelId() == R.string.action_like_song ||
                                    item.getLabelId() == R.string.add_like_song) {
                                // For true this gives the selected icon with the like-song label;
                                // for false, the plain icon with the add-like label.
                                item.setIconId(like ? R.drawable.popup_like_icon_select : R.drawable.popup_like_icon);
                                item.setLabelId(like ? R.string.action_like_song : R.string.add_like_song);
                                break;
                            }
                        }
                    }
                }

                return items;
            }

        });
    }

}
