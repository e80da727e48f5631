/*
 * Builds the personal library page from the local store in one callable. The page is an import
 * row, then the first songs of playlist 0 under a liked-songs title, then, when there is playlist
 * content, a divider, a playlists title, a liked channel, local playlist rows and a history
 * channel. The song count of playlist 1 decides whether the second playlist entity is shown, and
 * that entity is moved to the end of the playlist rows. PersonalFragment's onSuccess calls
 * loadMore on this presenter to rebuild the page after the actions it lists. The repository is
 * injected in the constructor, before any fetch.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.genres.Genres;
import com.alpha.stream.data.item.DivideLineItem;
import com.alpha.stream.data.item.ImportPlayListItem;
import com.alpha.stream.data.item.LikeSongTitleMoreItem;
import com.alpha.stream.data.item.ListItem;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.item.TitleMoreItem;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import rx.Observable;

public class PersonalPresenter extends PagedListPresenter<GenrePlaylistsContract.Presenter, DisplayItem>
        implements GenrePlaylistsContract.View2 {

    LocalStore repository;
    private Context context;

    public PersonalPresenter(Context context, GenrePlaylistsContract.Presenter view) {
        super(context,
                context instanceof IntentViewHandler ? (IntentViewHandler) context : null,
                view);
        ((AppComponent2) ComponentProvider.get(context.getApplicationContext())).inject(this);
        this.context = context;
    }

    @Override
    protected Observable<? extends PagedResult<DisplayItem>> fetchPage(String query, int pagenumber) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return buildItems();
            }

            public PagedResult<DisplayItem> buildItems() throws Exception {
                repository.countPlaylistSongs(0L);
                long count = repository.countPlaylistSongs(1L);
                List<PlaylistEntity> playlistEntities = repository.getPlaylists(0, 0);
                LinkedList songs = SongConverter
                        .toSongList(repository.loadPlaylistSongs(0L, 0, 4));

                ChannelEntity likeChannel = repository
                        .getChannel("like_playlist");
                ChannelEntity playChannel = repository
                        .getChannel("history_playlist");


                // A null conversion result is replaced by an empty list, so the size checks below
                // never dereference null.
                if (songs == null) {
                    songs = new LinkedList<>();
                }
                // Each pass takes the front two songs and appends a row at the end. With four
                // songs a, b, c, d the list becomes [row ab, row cd]; with fewer than four the
                // songs stay single.
                if (songs.size() > 3) {
                    // Group the first four songs into two rows of two
                    for (int i = 0; i < 2; i++) {
                        ListItem listItem = new ListItem<>();
                        for (int j = 0; j < 2; j++) {
                            listItem.addItem(songs.getFirst());
                            songs.removeFirst();
                        }
                        songs.add(listItem);
                    }
                }

                // The liked-songs title's extras hold the first song, taken from inside the first
                // row when rows were built, so with a, b, c, d it is a.
                if (!songs.isEmpty()) {
                    Keyed song = songs.getFirst() instanceof ListItem
                            ? (Keyed) ((ListItem) songs.getFirst()).getItems().get(0) :
                            (Keyed) songs.getFirst();
                    TitleMoreItem titleMore = new LikeSongTitleMoreItem();
                    titleMore
                            .setTitle(context.getResources().getString(R.string.liked_song_title_more));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("like_song", song);
                    titleMore.setExtras(bundle);
                    titleMore.setActionId(0L);
                    // Inserted at index 0, ahead of the songs; the import row is later inserted in
                    // front of it.
                    songs.add(0, titleMore);

                }

                // The playlists section needs at least one of these: songs in playlist 1, online
                // playlists on the like channel, more than two playlist entities, or online
                // playlists on the history channel. With exactly two entities, an empty playlist 1
                // and no channel content, it is skipped.
                if (count > 0L ||
                        (likeChannel != null &&
                                likeChannel.getOnlinePlaylists() != null && likeChannel
                                .getOnlinePlaylists().size() > 0) ||
                        playlistEntities.size() > 2 ||
                        (playChannel != null && playChannel.getOnlinePlaylists() != null &&
                                playChannel.getOnlinePlaylists().size() > 0)) {
                    songs.add(DivideLineItem.create());
                    TitleMoreItem titleMore = new TitleMoreItem();
                    titleMore.setTitle(context.getResources().getString(R.string.personal_playlist));
                    titleMore.setActionId(1L);
                    Bundle extras = new Bundle();
                    extras.putBoolean("CLICK_MORE", false);
                    titleMore.setExtras(extras);
                    songs.add(titleMore);

                    if (likeChannel != null &&
                            likeChannel.getOnlinePlaylists() != null && likeChannel
                            .getOnlinePlaylists().size() > 0) {
                        Genres genres1 = new Genres();
                        genres1.setName(likeChannel.getName());
                        genres1.setImageUrl(likeChannel.getImageUrl());
                        genres1.setChannelId(likeChannel.getChannelId());
                        songs.add(genres1);
                    }

                    // With at least two entities, a non-null first entity is dropped. The second
                    // is dropped when playlist 1 is empty and is moved last otherwise. With [A, B,
                    // C, D] and count 0 the rows are C, D; with count 3 they are C, D, B. With
                    // fewer than two entities, playPaly stays null.
                    PlaylistEntity playPaly = null;
                    if (playlistEntities.size() >= 2) {
                        PlaylistEntity addPlay = playlistEntities.get(0);
                        playPaly = playlistEntities.get(1);
                        if (addPlay != null) {
                            playlistEntities.remove(addPlay);
                        }

                        if (playPaly != null && count == 0) {
                            playlistEntities.remove(playPaly);
                        }

                        if (playPaly != null) {
                            if (playlistEntities.contains(playPaly)) {
                                playlistEntities.remove(playPaly);
                            }
                            if (count > 0)
                                playlistEntities.add(playPaly);
                        }

                    }

                    for (PlaylistEntity favourite : playlistEntities) {
                        songs.add(new LocalPlaylist(favourite.getName(),
                                favourite.getImageUrl(),
                                favourite.getId()));
                    }

                    // The history channel row depends on playPaly, so it can appear only when
                    // there were at least two entities. It is still added when count is 0 and the
                    // second entity was dropped.
                    if (playPaly != null) {
                        if (playChannel != null && playChannel.getOnlinePlaylists() != null && playChannel
                                .getOnlinePlaylists().size() > 0) {
                            Genres genres1 = new Genres();
                            genres1.setName(playChannel.getName());
                            genres1.setImageUrl(playChannel.getImageUrl());
                            genres1.setChannelId(playChannel.getChannelId());
                            songs.add(genres1);
                        }
                    }
                }
                // Added last but at index 0, so it heads the page above the liked-songs title. Its
                // text comes from the application context's resources rather than the presenter's
                // context.
                songs.add(0, new ImportPlayListItem(App.getAppContext().getResources()
                        .getString(R.string.import_play_list_transport_title)));

                return new PagedResult<>(songs, null, null);

            }
        });


    }


}
