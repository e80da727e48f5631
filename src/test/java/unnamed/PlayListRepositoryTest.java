/*
 * Checks the local library store's rules directly through PlayListRepository, on the app's
 * playback database, which each test first sets up with the default playlists and views. In these
 * tests playlist 0 collects saved songs and playlist 1 collects history. A song row lasts only
 * while some list still holds it. The last test builds a version-1 database by hand and opens it
 * through SongDatabaseHelper to check the upgrade.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alpha.stream.App;
import com.alpha.stream.data.db.entity.SongEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules of the local library store, on the app's own database with its default playlists and views. */
@RunWith(RobolectricTestRunner.class)
public class PlayListRepositoryTest {
    private DaoSession session;
    private PlayListRepository repo;

    @Before
    public void setUp() {
        session = ((App) RuntimeEnvironment.getApplication()).getPlaybackDatabase();
        SQLiteDatabase db = (SQLiteDatabase) session.getDatabase().getRawDatabase();
        SongDatabaseHelper.insertDefaultPlayLists(db);
        SongDatabaseHelper.createPlayListViews(db);
        repo = new PlayListRepository(session);
    }

    private static SongEntity song(String id, long lastEdit) {
        // Only lastEdit changes between songs; in history it decides the order.
        SongEntity song = new SongEntity(id, "Title " + id, "Artist", "http://t/" + id, 0L, 100L);
        song.setLastEditTime(lastEdit);
        return song;
    }

    private List<String> ids(long playlistId) {
        List<String> ids = new ArrayList<>();
        for (SongEntity song : repo.loadPlaylistSongs(playlistId, 0, 0)) {
            ids.add(song.getId());
        }
        return ids;
    }

    @Test
    public void aSongIsLikedOnceAndUnlikingKeepsItOnlyWhileHistoryHoldsIt() {
        repo.saveSong(song("a", 0));
        // Saving the same id twice still counts once, so the count is 2 and not 3.
        repo.saveSong(song("a", 0));
        repo.saveSong(song("b", 0));
        assertEquals(2, repo.countPlaylistSongs(0));
        assertNotNull(repo.findSongByKey("a", 0));
        // Because history holds a, unliking a keeps its song row, while b, held by no other list,
        // is deleted.
        repo.addHistorySong(song("a", System.currentTimeMillis()));

        repo.unlikeSong("a");
        repo.unlikeSong("b");
        assertEquals(0, repo.countPlaylistSongs(0));
        assertNull(repo.findSongByKey("a", 0));
        assertNotNull(session.getSongDao().load("a"));
        assertNull(session.getSongDao().load("b"));
        // Unliking leaves the two default playlists in place.
        assertEquals(2, repo.getPlaylists(0, 0).size());
    }

    @Test
    public void aPlaylistGoesWithItsLastSongButTheDefaultOnesStay() {
        PlaylistEntity mine = new PlaylistEntity();
        mine.setName("Mine");
        long id = repo.insertPlaylist(mine, -1L);
        repo.addSongToPlaylist(song("c", 0), id, 5L);
        // the "add to playlist" choice leaves out history and the playlists that hold the song
        assertEquals(1, repo.queryPlaylists(0, 0, 1L, "c").size());
        assertEquals(2, repo.queryPlaylists(0, 0, 1L, "d").size());

        final PlaylistEntity history = new PlaylistEntity();
        history.setId(1L);
        // The history playlist, id 1, cannot be removed: the store throws instead.
        assertThrows(IllegalArgumentException.class, new org.junit.function.ThrowingRunnable() {
            @Override
            public void run() {
                repo.removePlaylist(history);
            }
        });
        // Removing Mine's only song deletes Mine as well as the song row, leaving the two
        // defaults.
        repo.removePlaylistSong("c", id);
        assertEquals(2, repo.getPlaylists(0, 0).size());
        assertNull(session.getSongDao().load("c"));
    }

    @Test
    public void aReplayedSongMovesToTheTopOfHistoryAndClearingHistoryKeepsLikes() {
        long now = System.currentTimeMillis();
        repo.addHistorySong(song("a", now));
        repo.addHistorySong(song("b", now));
        repo.addHistorySong(song("a", now + 60000));
        // Replaying a with a later time puts it above b, and a is not duplicated.
        assertEquals("[a, b]", ids(1).toString());

        repo.saveSong(song("b", 0));
        // With null, history is emptied while the liked list is kept.
        repo.deleteSongs(null);
        assertEquals(0, repo.countPlaylistSongs(1));
        // Cached entities are dropped so that load reads the database and not an identity-scope
        // copy.
        session.clearIdentityScopes();
        assertNull(session.getSongDao().load("a"));
        // b survives because it is liked; a, held only by history, is gone.
        assertEquals("[b]", ids(0).toString());
    }

    @Test
    public void aVersion1DatabaseIsUpgradedIntoTheLikedAndHistoryLists() {
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("old-db", 0, null);
        old.execSQL("CREATE TABLE SONG_ENTITY (ID TEXT PRIMARY KEY NOT NULL, TITLE TEXT NOT NULL, CHANNEL_TITLE TEXT NOT NULL,"
                + " THUMBNAILS_URL TEXT NOT NULL, SAVE_TIME INTEGER NOT NULL, DURATION INTEGER NOT NULL, TYPE INTEGER)");
        // Two version-1 rows with different ids and TYPE values; the asserts below show where each
        // one lands after the upgrade.
        old.execSQL("INSERT INTO SONG_ENTITY VALUES ('x_sp', 'X', 'A', 'http://t/x', 1, 10, 0), ('y_hy', 'Y', 'A', 'http://t/y', 2, 20, 1)");
        old.setVersion(1);
        old.close();

        // Opening the old file through the helper runs the upgrade from version 1.
        SQLiteDatabase db = new SongDatabaseHelper(RuntimeEnvironment.getApplication(), "old-db", null).getWritableDatabase();
        repo = new PlayListRepository(new DaoMaster(db).newSession());
        assertEquals("[x]", ids(0).toString());
        assertEquals("[y]", ids(1).toString());
        assertEquals("Y", repo.loadPlaylistSongs(1, 0, 0).get(0).getTitle());
        // the later step runs too: the online channels are seeded
        assertTrue(android.database.DatabaseUtils.queryNumEntries(db, "CHANNEL_ENTITY") > 0);
    }
}
