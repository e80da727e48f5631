/*
 * Builds the explore home feed by starting nine section requests through dataManager, reshaping
 * each section's items into cards, header rows and dividers, and zipping them into one flat list.
 * Each section loader maps a raw page into display rows by trimming to a fixed count, filtering by
 * the device's locale country, or replacing the items with one grouped card. The zip waits for
 * every section and joins them in request order, so feed order follows the array built in
 * fetchPage. dataManager must be injected before fetchPage runs, which the Context constructor
 * does through the app component.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alpha.stream.data.I.IPlaylist;
import com.alpha.stream.data.genres.LocalTrackPlaylist;
import com.alpha.stream.data.genres.TopTrackPlaylist;
import com.alpha.stream.data.genres.stream.playlist.GenresList;
import com.alpha.stream.data.genres.stream.playlist.NewList;
import com.alpha.stream.data.genres.stream.playlist.PopularList;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.TitleMoreItem;
import com.alpha.stream.data.youtube.YoutubePlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartAndLocalPlaylist;
import com.alpha.stream.ui.home.explore.genres.TopChartPlaylist;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.internal.operators.OperatorZip;

public class ExplorePresenter extends PagedListPresenter<ListContract.View2, Keyed> implements ExploreView {
    /**
     * Package-private so the generated members injector can assign it; it stays null until
     * injection runs.
     */
    DataSource dataManager;

    /**
     * The same nextPage and scope go to every section, so all nine sections page together; under
     * RxJava's zip, an error from any one section errors the whole page.
     */
    @Override
    protected Observable<? extends PagedResult<Keyed>> fetchPage(String nextPage, int scope) {
        // Zips all section requests and joins their items in section order
        return Observable.just(new Observable[]{loadTopChartSection("toptracks", "Top Tracks", nextPage, scope),
                loadGenreSection("newmusic", "New", nextPage, scope),
                loadGenreSection("toptracks", "Top Tracks", nextPage, scope),
                loadGenreSection("popular", "Popular", nextPage, scope),
                loadTitledSection("artists", "Artists", nextPage, scope),
                loadGenresSection(nextPage, scope),
                loadTitledSection("activities", "Activities", nextPage, scope),
                loadTitledSection("charts", "Charts", nextPage, scope),
                loadTitledSection("picks", "Picks", nextPage, scope)})
                .lift(new OperatorZip(new FuncN() {
            // Zip calls this with one emitted value per section, in the order of the array above.
            @Override
            public Object call(Object... finals) {
                return merge(finals);
            }

            // Concatenates the section item lists; the merged page always has a null query and a
            // null next-page token, whatever the sections returned.
            public PagedResult<Keyed> merge(Object... observables) {
                List<Keyed> departments = new LinkedList<>();

                PagedResult<Keyed> departmentsResponse ;

                if (observables != null) {
                    for (Object o : observables) {
                        PagedResult<Keyed> result = (PagedResult<Keyed>) o;
                        // A section that emitted null or no items adds no rows, so it leaves no
                        // gap in the feed.
                        if (result != null && result.getItems() != null && !result.getItems().isEmpty())
                            departments.addAll(result.getItems());
                    }
                    departmentsResponse = new PagedResult<Keyed>(departments, null, null);
                }else {
                    // Reached only when zip passes a null array; the result is then an empty page,
                    // never null.
                    departmentsResponse = new PagedResult<Keyed>(new ArrayList<Keyed>(), null, null);
                }

                return departmentsResponse;
            }
        }));
    }

    /**
     * Builds the top-chart row from the toptracks feed: one Top Charts card, combined with a local
     * playlist when an item matches the device country, followed by a divider.
     */
    private Observable loadTopChartSection(final String section, String title, String nextPage, int scope) {
        return dataManager.getArtists(section, nextPage, scope)

                .map(new Func1<PagedResult<Keyed>, PagedResult<Keyed>>() {
                    @Override
                    public PagedResult<Keyed> call(PagedResult<Keyed> response) {
                        // The response's own list is cleared and refilled below, so it must be
                        // non-null and mutable.
                        List<? extends Keyed>  articles = response.getItems();

                        // Region code of the default locale, e.g. "FR" for fr_FR, matched against
                        // each item's country.
                        String countryCode = Locale.getDefault().getCountry();
                        PagedResult<Keyed> result;
                        LocalTrackPlaylist localTrackPlaylist = new LocalTrackPlaylist();
                        if(articles != null && articles.size() > 0) {
                            for(int i = 0; i < articles.size(); i++) {
                                // Every item reached before a match must be a TopTrackPlaylist,
                                // and each is also read as an IPlaylist.
                                String country = ((TopTrackPlaylist)articles.get(i)).getCountry();
                                if(TextUtils.equals(country, countryCode)) {
                                    localTrackPlaylist.setCountry(country);
                                    localTrackPlaylist.setTitle(((IPlaylist)articles.get(i)).getTitle());
                                    localTrackPlaylist.setThumbnail(((IPlaylist)articles.get(i)).getThumbnail());
                                    localTrackPlaylist.setYoutubeId(((IPlaylist)articles.get(i)).getPlaylistId());
                                    // Only the first matching item is copied.
                                    break;
                                }
                            }

                        }

                        // A country is set only when a match was found. For example, locale FR
                        // with one FR item gives a TopChartAndLocalPlaylist plus a divider, and no
                        // FR item gives a plain TopChartPlaylist plus a divider, so both branches
                        // leave exactly two rows.
                        if(!TextUtils.isEmpty(localTrackPlaylist.getCountry())) {
                            TopChartPlaylist topChart = new TopChartPlaylist();
                            topChart.setTitle("Top Charts");
                            // Thumbnail comes from the top_chart_playlist_thumbnail preference,
                            // with a fixed fallback image when unset.
                            String thumbnail = PreferenceHelper.getString("top_chart_playlist_thumbnail", "https://i.ytimg.com/vi/FuXNumBwDOM/hqdefault.jpg");
                            topChart.setThumbnail(thumbnail);
                            TopChartAndLocalPlaylist topChartAndLocal = new TopChartAndLocalPlaylist(topChart, localTrackPlaylist);
                            // All fetched playlists are dropped; only the summary card and the
                            // divider remain.
                            articles.clear();
                            ((List) articles).add(topChartAndLocal);
                            ((List) articles).add(new DivideLineItem());
                            result = new PagedResult<>(articles, response.getQuery(), response.getNextPage());
                        }else {
                            TopChartPlaylist topChart = new TopChartPlaylist();
                            topChart.setTitle("Top Charts");
                            String thumbnail = PreferenceHelper.getString("top_chart_playlist_thumbnail", "https://i.ytimg.com/vi/FuXNumBwDOM/hqdefault.jpg");
                            topChart.setThumbnail(thumbnail);
                            articles.clear();
                            ((List) articles).add(topChart);
                            ((List) articles).add(new DivideLineItem());
                            result = new PagedResult<>(articles, response.getQuery(), response.getNextPage());
                        }

                        return result;
                    }
                });
    }

    /**
     * Shapes the newmusic, toptracks and popular sections. It wraps items into a single list card
     * and, for toptracks and popular, puts a divider and a title row before that card.
     */
    public Observable<PagedResult<Keyed>> loadGenreSection(final String section, String title, String nextPage, int scope) {
        return dataManager.getArtists(section, nextPage, scope)

                .map(new Func1<PagedResult<Keyed>, PagedResult<Keyed>>() {
                    @Override
                    public PagedResult<Keyed> call(PagedResult<Keyed> response) {
                        List<Keyed>  articles = (List<Keyed>) response.getItems();
                        GenresList<IPlaylist> newList = null;

                        // newmusic keeps every item, in order, inside a NewList.
                        if(TextUtils.equals(section, "newmusic")) {
                            newList = new NewList();
                            if(articles != null && articles.size() > 0) {
                                for (IPlaylist topTrackPlaylist :(List<IPlaylist>)(Object)articles) {
                                    newList.addItem(topTrackPlaylist);
                                }
                            }
                        }else if(TextUtils.equals(section, "toptracks")) {
                            // Keeps up to six playlists whose country differs from the device's.
                            // Filtering runs only when more than six items arrived. For example,
                            // locale DE with ten items where item 2 is DE keeps items 0, 1, 3, 4,
                            // 5 and 6.
                            newList = new GenresList<IPlaylist>();
                            String countryCode = Locale.getDefault().getCountry();

                            if(articles != null && articles.size() > 6) {
                                for (int i = 0; i < articles.size(); i++) {
                                    if(!TextUtils.equals(countryCode, ((TopTrackPlaylist)articles.get(i)).getCountry()))
                                        newList.addItem((IPlaylist) (articles.get(i)));

                                    if(newList.count() >= 6)
                                        break;
                                }
                            }

                        }else if(TextUtils.equals(section, "popular")) {
                            // Same filter and six-item cap as toptracks, collected into a
                            // PopularList.
                            newList = new PopularList();
                            String countryCode = Locale.getDefault().getCountry();

                            if(articles != null && articles.size() > 6) {
                                for (int i = 0; i < articles.size(); i++) {
                                    if(!TextUtils.equals(countryCode, ((TopTrackPlaylist)articles.get(i)).getCountry()))
                                        newList.addItem((IPlaylist) (articles.get(i)));

                                    if(newList.count() >= 6)
                                        break;
                                }
                            }
                        }
                        // newList is read here for every section, so only the three names above
                        // may be passed. When it holds items, the page shrinks to that one card;
                        // with six or fewer fetched items for toptracks or popular it stays empty
                        // and the raw items pass through.
                        if(articles != null && newList.count() > 0) {
                            articles.clear();
                            articles.add((Keyed)newList);
                        }
                        PagedResult<Keyed> result = null;
                        // Top tracks gets a divider at index 0 and a title row at index 1 whose
                        // extras carry CLICK_MORE and the section id; this is skipped for an empty
                        // list.
                        if(TextUtils.equals(section, "toptracks")) {
                            DivideLineItem dividerLine = new DivideLineItem();
                            TitleMoreItem titleMore = new TitleMoreItem();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("CLICK_MORE", true);
                            bundle.putString("PLAY_LIST_ID", section);
                            bundle.putString("item_type", "playlist_type");
                            titleMore.setExtras(bundle);
                            titleMore.setTitle("Top Tracks");
                            if(articles.size() > 0) {
                                articles.add(0, (Keyed)dividerLine);
                                articles.add(1, (Keyed)titleMore);
                            }
                        }

                        // Popular gets the same two header rows, but its title row has no extras
                        // bundle.
                        if(TextUtils.equals(section, "popular")) {
                            DivideLineItem dividerLine = new DivideLineItem();
                            TitleMoreItem titleMore = new TitleMoreItem();
                            titleMore.setTitle("Popular Playlists");
                            if(articles.size() > 0) {
                                articles.add(0, (Keyed)dividerLine);
                                articles.add(1, (Keyed)titleMore);
                            }
                        }

                        // Keeps the response's query and next-page token for this section.
                        result = new PagedResult<>(articles, response.getQuery(), response.getNextPage());
                        return result;
                    }
                });
    }

    /**
     * Shapes the genres section into at most six items under a Channel title row whose extras
     * carry CLICK_MORE.
     */
    private Observable<PagedResult<Keyed>> loadGenresSection(String nextPage, int scope) {
        return dataManager.getArtists("genres", nextPage, scope)

                .map(new Func1<PagedResult<Keyed>, PagedResult<Keyed>>() {
                    @Override
                    public PagedResult<Keyed> call(PagedResult<Keyed> response) {
                        List<Keyed>  articles = (List<Keyed>) response.getItems();
                        List<Keyed>  newArticles = new LinkedList<>();

                        // Copies the first six items only when more than six arrived; for example,
                        // ten items give six, while exactly six keep the original list.
                        for (int i = 0; i < 6 && articles.size() > 6; i++) {
                            newArticles.add(i, articles.get(i));
                        }

                        // Trimming swaps in a new list, so the header rows below go into the copy;
                        // otherwise they are inserted into the response's own list.
                        if(newArticles.size() > 0)
                            articles = newArticles;

                        TitleMoreItem titleMore = new TitleMoreItem();
                        titleMore.setTitle("Channel");
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("CLICK_MORE", true);
                        bundle.putString("PLAY_LIST_ID", "genres");
                        titleMore.setExtras(bundle);
                        DivideLineItem dividerLine = new DivideLineItem();
                        // Header rows are added only for two or more items; for example, ten
                        // fetched items give eight rows, and one item gives one row with no
                        // header.
                        if(articles.size() > 1) {
                            articles.add(0, (Keyed)dividerLine);
                            articles.add(1, (Keyed)titleMore);
                        }

                        PagedResult<Keyed> result = new PagedResult<>(articles, response.getQuery(), response.getNextPage());
                        return result;
                    }
                });
    }

    /**
     * Shapes a titled section such as artists, activities, charts or picks: it caps the items,
     * tags charts and picks playlists with their section, and adds a divider and a title row.
     */
    private Observable<PagedResult<Keyed>> loadTitledSection(final String section, String title, String nextPage, int scope) {
        return dataManager.getArtists(section, nextPage, scope)

                .map(new Func1<PagedResult<Keyed>, PagedResult<Keyed>>() {
                    @Override
                    public PagedResult<Keyed> call(PagedResult<Keyed> response) {
                        List<Keyed>  articles = (List<Keyed>) response.getItems();
                        List<Keyed>  newArticles = new LinkedList<>();
                        // Artists show nine items and every other section shows six.
                        int maxCount = 6;
                        if(TextUtils.equals(section, "artists"))
                            maxCount = 9;

                        if(articles != null && articles.size() > 0) {
                            // The loop body runs only when the section has more than maxCount
                            // items, so shorter lists are neither copied nor tagged.
                            for (int i = 0; articles.size() > maxCount && i < maxCount; i++) {
                                // Only charts and picks set the playlist type, and only on
                                // YoutubePlaylist items inside the kept range.
                                if(TextUtils.equals(section, "charts") || TextUtils.equals(section, "picks")) {
                                    if(articles.get(i) instanceof YoutubePlaylist) {
                                        YoutubePlaylist playlist = (YoutubePlaylist)articles.get(i);
                                        playlist.setType(section);
                                    }
                                }
                                newArticles.add(i, articles.get(i));
                            }

                            if (newArticles.size() > 0)
                                articles = newArticles;

                            TitleMoreItem titleMore = new TitleMoreItem();
                            // Compares against the full fetched size, so the more extras are set
                            // only when items were cut. For example, artists with 12 items keeps 9
                            // and links more, and charts with 4 items keeps all 4 with no link.
                            if(response.getItems().size() > maxCount) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("CLICK_MORE", true);
                                bundle.putString("PLAY_LIST_ID", section);
                                bundle.putString("item_type", "playlist_type");
                                titleMore.setExtras(bundle);
                            }
                            titleMore.setTitle(title);
                            // Header rows go in for any non-empty list; a null or empty list is
                            // returned without them.
                            articles.add(0, (Keyed) new DivideLineItem());
                            articles.add(1, (Keyed) titleMore);
                        }

                        PagedResult<Keyed> result = new PagedResult<>(articles, response.getQuery(), response.getNextPage());
                        return result;
                    }
                });
    }

    /**
     * Injection runs after super and fills dataManager through the application's component.
     */
    public ExplorePresenter(Context context, ListContract.View2 view) {
        super(context, null, view);
        ((AppComponent2) InjectorRegistry.getComponent(context.getApplicationContext())).inject(this);
    }

    /**
     * Passes nulls to super and does no injection here.
     */
    protected ExplorePresenter() {
        super(null, null, null);
    }
}
