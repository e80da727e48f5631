/*
 * Fetches a chart page from the DataSource and reshapes its songs for the chart list: a
 * large-picture song, a divider, up to three rows of two songs, another divider, then the
 * remaining songs. Each non-empty page also stores the first song's thumbnail under
 * top_chart_playlist_thumbnail. Both repositories are injected in the constructor from the view's
 * context, before any fetch.
 */
package unnamed;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.LargePictureSong;
import com.alpha.stream.data.item.ListItem;

import java.util.LinkedList;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class TopChartPresenter extends PagedListPresenter<TopChartContract.View2, Song> implements TopChartContract.Presenter {

    DataSource chartRepository;
    LocalStore repository;



    /**
     * The view's context must be non-null. It is also used as intent handler when it implements
     * IntentViewHandler.
     */
    TopChartPresenter(TopChartContract.View2 view) {
        super(view.getContext(),
                view.getContext() instanceof IntentViewHandler ? (IntentViewHandler) view.getContext() : null, view);
        ((AppComponent2) ComponentProvider.get(view.getContext())).inject(this);
    }

    @Override
    public void search(String query) {

    }


    @Override
    protected Observable<PagedResult<Song>> fetchPage(String query, int pagenumber) {
        Observable<PagedResult<Song>> chart = chartRepository.getSong(query, pagenumber);

        // The inner observable emits the same page once, so the result selector runs once per page
        // and gets that page as its first argument.
        return chart.flatMap(new Func1<PagedResult<Song>, Observable<?>>() {
            @Override
            public Observable<?> call(PagedResult<Song> result) {
                return Observable.just(result);
            }
        }, new Func2<PagedResult<Song>, Object, PagedResult<Song>>() {
            @Override
            public PagedResult<Song> call(PagedResult<Song> songPagedResult, Object o) {
                PagedResult<Song> pagedResult = songPagedResult;
                // Fills up to seven songs (1 + 3×2). With fewer, only whole rows of two are
                // filled and a song left over follows them. Ten songs give nine items: large, divider, three rows, divider, three
                // songs.
                if (!pagedResult.getItems().isEmpty()) {
                    // First song as a large picture, then three rows of two songs, then the rest
                    LinkedList songList = new LinkedList<>(pagedResult.getItems());
                    LinkedList items = new LinkedList<>();
                    LargePictureSong largePictureSong = new LargePictureSong();
                    largePictureSong.setSong((Song) songList.getFirst());
                    songList.removeFirst();
                    items.addFirst(largePictureSong);
                    items.add(new DivideLineItem());

                    // With three songs in total, the page is large picture, divider, one row,
                    // divider; with one song it is large picture and two dividers, since the
                    // second divider is added even when nothing follows.
                    for (int i = 0; i < 3 && songList.size() >= 2; i++) {
                        ListItem listItem = new ListItem<>();
                        for (int j = 0; j < 2; j++) {
                            listItem.addItem(songList.getFirst());
                            songList.removeFirst();
                        }
                        items.add(listItem);
                    }
                    items.add(new DivideLineItem());
                    items.addAll(songList);
                    PreferenceHelper.putString("top_chart_playlist_thumbnail",
                            ((LargePictureSong) items.get(0)).getThumbnail());
                    // The original query and next page are carried over, so paging keeps the data
                    // source's values.
                    pagedResult = new PagedResult<>(
                            items, pagedResult.getQuery(), pagedResult.getNextPage());
                }
                return pagedResult;
            }

        });


    }
}
