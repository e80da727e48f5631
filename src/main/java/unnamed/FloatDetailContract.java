/*
 * Callbacks for refreshing and for showing empty or loading states, layered on view-change events.
 */
package unnamed;

import com.alpha.stream.ui.float_playback.detail.DetailView;

public interface FloatDetailContract extends DetailView.ViewChangeListener {
    void refreshList();
    void showEmpty();
    void hideLoading();
    void showLoading();
}
