/*
 * Exercises the library actions end to end on the app's playback database. A popup action handler,
 * found by name through FragmentFactory, is built with a recorder callback, and each finished
 * action appends "name true/false" or "name error" to results. await and press poll the main
 * looper so that io work and dialogs can finish. The test then reads back the Personal tab, the
 * stored playlists and history, and reopens the same database file as after a restart. Steps build
 * on each other: later asserts count the results and the playlists made earlier.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.alpha.stream.data.item.LocalPlaylist;
import com.alpha.stream.data.youtube.YoutubeSong;
import com.alpha.stream.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My library: the popup actions on likes and local playlists, the Personal tab, history, and a restart. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobTest {
    /**
     * Filled from the callbacks and read by await; its size is the number of actions that have
     * reported.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The dialog pressed last; press waits for a different one.
     */
    private Dialog shown;

    /**
     * Builds a minimal YoutubeSong whose id also forms its title and thumbnail, so that rows can
     * be recognised by title.
     */
    private static Song song(String id) {
        YoutubeSong song = new YoutubeSong();
        song.setYoutubeId(id);
        song.setTitle("Song " + id);
        song.setAuthor("Artist");
        song.setThumbnail("http://t/" + id + ".jpg");
        song.setDuration(200);
        return song;
    }

    /** Lets the io work and the main-thread callbacks run until n actions have reported. */
    private void await(int n) throws InterruptedException {
        // Up to 300 rounds of 10 ms; after that the assertion fails if the count is not exactly n.
        for (int i = 0; i < 300 && results.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(n, results.size());
    }

    /** Waits for the next dialog, types the text into its name field, and presses a button. */
    private void press(int button, String text) throws InterruptedException {
        // The comparison is by identity with the last pressed dialog, so the loop ends once a new
        // dialog appears; after 300 rounds whatever dialog is latest gets used.
        for (int i = 0; i < 300 && ShadowDialog.getLatestDialog() == shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        AlertDialog dialog = (AlertDialog) (shown = ShadowDialog.getLatestDialog());
        // Only dialogs with a name field get text; a null text skips this step.
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText(text);
        }
        dialog.getButton(button).performClick();
    }

    /** The Personal tab's rows as its presenter builds them. */
    private static List<String> personal(App app) {
        List<String> rows = new ArrayList<>();
        // Page 1 with no cursor; only the first emission is read.
        for (Object item : new PersonalPresenter(app, null).fetchPage(null, 1).toBlocking().first().getItems()) {
            // Each row is mapped to a label so that the whole tab compares as one string; other
            // row classes appear by their simple class name.
            rows.add(item instanceof Song ? ((Song) item).getTitle()
                    : item instanceof LocalPlaylist ? "list " + ((LocalPlaylist) item).getTitle()
                    : item instanceof LikeSongTitleMoreItem ? "liked" : item.getClass().getSimpleName());
        }
        return rows;
    }

    @Test
    public void likesPlaylistsAndHistoryAreKeptAcrossARestart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = (SQLiteDatabase) app.getPlaybackDatabase().getDatabase().getRawDatabase();
        // The default playlists and the views are created on the raw database, as in the store's
        // own tests.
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
        // Built by reflection from a context, no view handler and a single callback, the recorder.
        ItemActionListener popupAction = (ItemActionListener) FragmentFactory.findClass("popup_action")
                .getConstructor(android.content.Context.class, IntentViewHandler.class, List.class)
                .newInstance(app, null, Collections.singletonList(recorder));
        View anchor = new View(app);

        popupAction.onItemAction(anchor, 2131755179, null, song("a"), null);
        await(1);
        popupAction.onItemAction(anchor, 2131755179, null, song("b"), null);
        await(2);
        // The tab opens with its import row and the liked header, then the two songs, newest
        // first.
        assertEquals("[ImportPlayListItem, liked, Song b, Song a]", personal(app).toString());

        // add to playlist -> create playlist: an empty name makes none, "Road" makes one holding the song
        popupAction.onItemAction(anchor, 2131755060, null, song("c"), null);
        press(DialogInterface.BUTTON_NEUTRAL, null);
        press(DialogInterface.BUTTON_POSITIVE, "");
        popupAction.onItemAction(anchor, 2131755060, null, song("c"), null);
        press(DialogInterface.BUTTON_NEUTRAL, null);
        press(DialogInterface.BUTTON_POSITIVE, "Road");
        // Only the creation of "Road" reports a result, so the count reaches three and not four.
        await(3);
        assertEquals("action_add_song_to_play_list true", results.get(2));
        LocalStore store = new PlayListRepository(app.getPlaybackDatabase());
        // Three playlists: the two defaults plus Road, which comes last at index 2.
        assertEquals(3, store.getPlaylists(0, 0).size());
        PlaylistEntity road = store.getPlaylists(0, 0).get(2);
        assertEquals("Road", road.getName());
        assertEquals("c", store.loadPlaylistSongs(road.getId(), 0, 0).get(0).getId());

        // the play icon on the playlist's row plays that playlist
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shown = ShadowDialog.getLatestDialog(); // its privacy dialog is not one to press
        while (shadowOf(app).getNextStartedService() != null) ;
        home.handleIntent(new Intent("action_list_play_all"), null, new LocalPlaylist("Road", null, road.getId()));
        // Playing all of Road asks the service for its play-all uri, which is built from Road's
        // id.
        assertEquals(MediaUris.localListUri("media_id_play_all", road.getId()),
                shadowOf(app).getNextStartedService().getStringExtra("media_id"));

        LocalPlaylist target = new LocalPlaylist("Road", null, road.getId());
        popupAction.onItemAction(anchor, 2131755268, null, target, null);
        // An empty new name reports no action result; the toast checked next is shown instead.
        press(DialogInterface.BUTTON_POSITIVE, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(2131755202), ShadowToast.getTextOfLatestToast());
        popupAction.onItemAction(anchor, 2131755268, null, target, null);
        press(DialogInterface.BUTTON_POSITIVE, "Drive");
        // The second try with "Drive" is the fourth action to report.
        await(4);

        // a played song goes to history through the store the player is given
        ((AppComponent2) InjectorRegistry.getComponent(app)).repository().addHistorySong(SongConverter.toSongEntity(song("d"), 1L));

        // restart: a new session on the same database file
        DaoSession reopened = new DaoMaster(new DaoMaster.DevOpenHelper(app, "playback-db", null)
                .getWritableDatabase()).newSession();
        // A repository on the reopened session can only see what reached the database file.
        LocalStore after = new PlayListRepository(reopened);
        // Playlist 0 holds the two earlier songs with b first, and playlist 2 now carries the name
        // Drive.
        assertEquals("b", after.loadPlaylistSongs(0, 0, 0).get(0).getId());
        assertEquals(2, after.countPlaylistSongs(0));
        assertEquals("Drive", after.getPlaylists(0, 0).get(2).getName());
        HistoryPresenter history = new HistoryPresenter(app, null);
        history.search("1");
        List<?> historyRows = history.fetchPage(null, 1).toBlocking().first().getItems();
        // The history rows open with a Today heading, followed by the song just added.
        assertEquals("Today", ((HistoryListTitle) historyRows.get(0)).getName());
        assertEquals("Song d", ((Song) historyRows.get(1)).getTitle());

        // The target carries Road's id under its new name; once confirmed, only the two default
        // playlists remain.
        popupAction.onItemAction(anchor, 2131755118, null, new LocalPlaylist("Drive", null, road.getId()), null);
        press(DialogInterface.BUTTON_POSITIVE, null);
        await(5);
        assertEquals(2, after.getPlaylists(0, 0).size());

        // two likes in quick succession: the first to finish does not drop the other
        popupAction.onItemAction(anchor, 2131755179, null, song("e"), null);
        // Sent right after the previous call without waiting; await(7) needs both reports, and a
        // count of 4 needs both songs stored.
        popupAction.onItemAction(anchor, 2131755179, null, song("f"), null);
        await(7);
        assertEquals(4, after.countPlaylistSongs(0));
    }
}
