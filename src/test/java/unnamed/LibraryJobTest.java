package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.item.HistoryListTitle;
import com.alpha.stream.data.item.LikeSongTitleMoreItem;
import com.alpha.stream.data.item.LocalLikedSong;
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My library: likes, local playlists and history through the popup actions, the Personal tab and a restart. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {
    private final List<String> results = new ArrayList<>();

    private static Song song(String id) {
        YoutubeSong song = new YoutubeSong();
        song.setYoutubeId(id);
        song.setTitle("Song " + id);
        song.setAuthor("Artist");
        song.setThumbnail("http://t/" + id + ".jpg");
        song.setDuration(200);
        return song;
    }

    /** Runs the io work and the main-thread callbacks until n actions have reported. */
    private void await(int n) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, results.size());
    }

    private AlertDialog dialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.dialog_edit_text);
        if (edit != null) {
            edit.setText(text);
        }
        return dialog;
    }

    private static List<String> personal(App app) {
        List<String> rows = new ArrayList<>();
        for (Object item : new PersonalPresenter(app, null).fetchPage(null, 1).toBlocking().first().getItems()) {
            rows.add(item instanceof LocalLikedSong ? ((Song) item).getTitle()
                    : item instanceof LocalPlaylist ? "list " + ((LocalPlaylist) item).getTitle()
                    : item instanceof LikeSongTitleMoreItem ? "liked" : item.getClass().getSimpleName());
        }
        return rows;
    }

    @Test
    public void likesPlaylistsAndHistoryAreKeptAcrossARestart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = (SQLiteDatabase) app.getPlaybackDatabase().getDatabase().getRawDatabase();
        SongDatabaseHelper.insertDefaultPlayLists(db);
        SongDatabaseHelper.createPlayListViews(db);
        ShadowSettings.setCanDrawOverlays(true);
        ResultCallbackRegistry.ResultCallback recorder = new ResultCallbackRegistry.ResultCallback() {
            @Override
            public void onSuccess(ActionResult result, Object lastResult) {
                results.add(result.getName() + " " + result.isSuccess());
            }

            @Override
            public void onError(ActionResult result, Throwable t) {
                results.add(result.getName() + " error");
            }
        };
        ItemActionListener popupAction = new SongActionHandler(app, null, Collections.singletonList(recorder));
        View anchor = new View(app);

        popupAction.onItemAction(anchor, 2131755179, null, song("a"), null);
        await(1);
        popupAction.onItemAction(anchor, 2131755179, null, song("b"), null);
        await(2);
        assertEquals("[ImportPlayListItem, liked, Song b, Song a]", personal(app).toString());

        // "add to playlist", then "create playlist": an empty name makes nothing, a name makes the list with the song
        popupAction.onItemAction(anchor, 2131755060, null, song("c"), null);
        shadowOf(Looper.getMainLooper()).idle();
        await(2);
        dialog(null).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(2);
        dialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(2);
        popupAction.onItemAction(anchor, 2131755060, null, song("c"), null);
        await(2);
        dialog(null).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(2);
        dialog("Road").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(3);
        assertEquals("action_add_song_to_play_list true", results.get(2));
        LocalStore store = new PlayListRepository(app.getPlaybackDatabase());
        PlaylistEntity road = store.getPlaylists(0, 0).get(2);
        assertEquals("Road", road.getName());
        assertEquals("c", store.loadPlaylistSongs(road.getId(), 0, 0).get(0).getId());

        LocalPlaylist target = new LocalPlaylist(road.getName(), road.getImageUrl(), road.getId());
        popupAction.onItemAction(anchor, 2131755268, null, target, null);
        dialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        popupAction.onItemAction(anchor, 2131755268, null, target, null);
        dialog("Drive").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(4);
        assertTrue(personal(app).contains("list Drive") || store.getPlaylists(0, 0).get(2).getName().equals("Drive"));

        // a played song goes to history through the store the player is given
        store.addHistorySong(SongConverter.toSongEntity(song("d"), 1L));

        // restart: a new session on the same database file
        DaoSession2 reopened = new DaoMaster2(new DaoMaster2.DevOpenHelper(app, "playback-db", null)
                .getWritableDatabase()).newSession();
        LocalStore after = new PlayListRepository(reopened);
        assertEquals(2, after.countPlaylistSongs(0));
        assertEquals("Drive", after.getPlaylists(0, 0).get(2).getName());
        HistoryPresenter history = new HistoryPresenter(app, null);
        history.search("1");
        List<?> historyItems = history.fetchPage(null, 1).toBlocking().first().getItems();
        assertEquals("Today", ((HistoryListTitle) historyItems.get(0)).getTitle());
        assertEquals("Song d", ((Song) historyItems.get(1)).getTitle());

        popupAction.onItemAction(anchor, 2131755118, null, new LocalPlaylist("Drive", null, road.getId()), null);
        dialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(5);
        assertEquals(2, after.getPlaylists(0, 0).size());
    }
}
