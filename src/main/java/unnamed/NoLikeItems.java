/*
 * Shows a popup list of the given items and reports itself as not remote, unlike the song and
 * playlist variants, which look up like state.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import rx.Observable;

public class NoLikeItems extends PopupListWindow<PopupItem> {

    public NoLikeItems(Context context, List<PopupItem> items) {
        super(context, items);
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public Observable<List<PopupItem>> resolveItems(List<PopupItem> items) {
        return null;
    }

}
