/*
 * Builds the genres list with ExplorePresenter as its presenter and a CompositeAdapter over
 * GenresAdapter, laid out on a three-column grid. GenresAdapter maps each section view type it
 * knows to a holder and a layout and hands every other type to ItemAdapter. The span lookup gives
 * playlist and genre cells one column each and every other type the full row. Title-more clicks
 * are handled here by pushing a section fragment; all other intents go to the base class.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alpha.stream.R;
import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.genres.stream.playlist.NewList;
import com.alpha.stream.data.genres.stream.playlist.PopularList;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.ui.common.holder.GenresPopularsHolder;
import com.alpha.stream.ui.common.holder.GenresTrackHolder;
import com.alpha.stream.ui.common.holder.GenresViewHolder;
import com.alpha.stream.ui.common.holder.NewMusicGenresViewHolder;
import com.alpha.stream.ui.common.holder.RecommendViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalViewHolder;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartViewHolder;
import com.alpha.stream.ui.home.explore.genres.common.CommonGridView;
import com.alpha.stream.ui.home.explore.genres.playlist.PlaylistsView;

/**
 * The genres tab: the sections of ExplorePresenter, genres and playlists three to a row, every
 * other row full width. A section's "more" opens the whole section.
 */
public class GenresFragment extends BaseListFragment<ListContract.Presenter, Keyed> {

    static class GenresAdapter extends ItemAdapter {

        /**
         * attachToRoot is false because the RecyclerView attaches the view itself, while the
         * parent still supplies the layout params.
         */
        private static View inflate(ViewGroup parent, int layout) {
            return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        }

        /**
         * The view type is checked against each section constant in turn and the first match wins;
         * a type not listed falls through to ItemAdapter, which then sets up that holder itself.
         */
        @Override
        public BaseHolder createHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            if (viewType == TopChartAndLocalPlaylist.TOP_AND_LOCAL_PLAYLIST) {
                holder = new TopChartAndLocalViewHolder(inflate(parent, R.layout.item_top_chart_and_local));
            } else if (viewType == TopChartPlaylist.LIST_TOP_CHART_ITEM) {
                holder = new TopChartViewHolder(inflate(parent, R.layout.item_top_chart));
            } else if (viewType == NewList.LIST_NEW_ITEMS) {
                holder = new NewMusicGenresViewHolder(inflate(parent, R.layout.item_new_music));
            } else if (viewType == GenresList.LIST_ITEMS) {
                holder = new GenresTrackHolder(inflate(parent, R.layout.item_genres_row));
            } else if (viewType == PopularList.LIST_POPULAR_ITEMS) {
                holder = new GenresPopularsHolder(inflate(parent, R.layout.item_genres_row));
            } else if (viewType == IPlaylist.LIST_ITEM_PLAYLIST) {
                holder = new RecommendViewHolder(inflate(parent, R.layout.item_recommend));
            } else if (viewType == Genres.LIST_GENRES_ITEM) {
                holder = new GenresViewHolder(inflate(parent, R.layout.genres_view_item));
            } else {
                return super.createHolder(parent, viewType);
            }
            // Only holders built in this method get the adapter as their intent handler here;
            // holders from super.createHolder keep whatever ItemAdapter gave them.
            holder.setIntentHandler(this);
            return holder;
        }
    }

    @Override
    protected ListContract.Presenter createPresenter(Bundle savedInstanceState) {
        return new ExplorePresenter(getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CompositeAdapter<>(new GenresAdapter());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The type is read from the fragment's adapter at the position the grid asks
                // about. For example, three playlist cells in a row take one span each, and a
                // chart or section row between them returns 3 and fills a row alone.
                int type = getAdapter().getItemViewType(position);
                return type == IPlaylist.LIST_ITEM_PLAYLIST || type == Genres.LIST_GENRES_ITEM ? 1 : 3;
            }
        });
        return layoutManager;
    }

    @Override
    public boolean handleIntent(Intent intent, View sourceView, Object arg) {
        if ("action_title_more_clicked".equals(intent.getAction())) {
            // The cast expects the sender to pass the TitleMoreItem as arg; any other object
            // throws ClassCastException.
            TitleMoreItem item = (TitleMoreItem) arg;
            // The extras are copied into a new Bundle, so adding the title does not change the
            // item's own extras. An item_type of playlist_type opens PlaylistsView; any other
            // value, or none, opens CommonGridView.
            Bundle args = new Bundle(item.getExtras());
            args.putString("PLAY_LIST_NAME", item.getTitle());
            Fragment fragment = "playlist_type".equals(args.getString("item_type")) ? new PlaylistsView() : new CommonGridView();
            fragment.setArguments(args);
            // replace together with addToBackStack lets Back return to this tab; the section
            // fragment goes into the host activity's fragment_container.
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
            // Returning true ends handling here, so the base class never receives title-more
            // clicks.
            return true;
        }
        return super.handleIntent(intent, sourceView, arg);
    }

    @Override
    protected String getViewName() {
        return "Genres";
    }

    /**
     * Action results and errors are ignored on this screen.
     */
    @Override
    public void onSuccess(ActionResult result, Object lastResult) {
    }

    @Override
    public void onError(ActionResult result, Throwable t) {
    }
}
