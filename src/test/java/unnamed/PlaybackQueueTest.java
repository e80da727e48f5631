/*
 * Tests PlayerManager's queue against an in-memory data source. setUp overrides two methods of a
 * NullDataSource. getArtistSongs serves a first page a, b, c with continuation token "p2", then a
 * page d, e with none, and getSongsInCategory serves r1, r2 for any video. Every request appends
 * its token or video id to tokens. The manager and its SongPageLoader share one LruSongCache. play
 * and skip turn the queue's Observables into values with await, and the PLAYBACK_PATTERN
 * preference picks the order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.alpha.stream.data.I.Song;
import com.alpha.stream.data.youtube.YoutubeSong;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The play queue: order per PLAYBACK_PATTERN, and how pages of a list or a video's related songs come in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackQueueTest {
    /**
     * Null for a first-page request, then each continuation token asked for.
     */
    private final List<String> tokens = new ArrayList<>();
    private final SongCache cache = new LruSongCache(16);
    private PlayerManager queue;
    /**
     * How many "p2" requests fail before one succeeds.
     */
    private int failures;

    @Before
    public void setUp() {
        PreferenceHelper.init(RuntimeEnvironment.getApplication());
        DataSource pages = new NullDataSource() {
            @Override
            public Observable<PagedResult<Song>> getArtistSongs(String list, String token, int page) {
                tokens.add(token);
                // Post-decrement: with failures = 2, the requests see 2 and 1 and fail, then the
                // third sees 0 and gets d, e.
                if ("p2".equals(token) && failures-- > 0) return Observable.error(new java.io.IOException("offline"));
                return Observable.just(token == null ? new PagedResult<Song>(songs("a", "b", "c"), null, "p2")
                        : new PagedResult<Song>(songs("d", "e"), null, null));
            }

            @Override
            public Observable<PagedResult<Song>> getSongsInCategory(String videoId, String query, int refresh) {
                tokens.add(videoId);
                return Observable.just(new PagedResult<Song>(songs("r1", "r2"), query, null));
            }
        };
        // The manager and the loader share one cache, so a song cached by a test is visible to
        // both.
        queue = new PlayerManager(new SongPageLoader(pages, null, cache), cache);
    }

    static List<Song> songs(String... ids) {
        List<Song> songs = new ArrayList<>();
        for (String id : ids) {
            YoutubeSong song = new YoutubeSong();
            song.setYoutubeId(id);
            // Titles are "title " followed by the id, e.g. "title b".
            song.setTitle("title " + id);
            songs.add(song);
        }
        return songs;
    }

    /**
     * Idles the main looper for up to 500 rounds of 10 ms until something arrives. The first error
     * fails the test, and anything but exactly one value fails it too.
     */
    static <T> T await(Observable<T> observable) throws Exception {
        final List<T> values = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();
        observable.subscribe(values::add, errors::add);
        for (int i = 0; i < 500 && values.isEmpty() && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
        assertEquals(1, values.size());
        return values.get(0);
    }

    private String play(String itemId) throws Exception {
        Bundle extras = new Bundle();
        // Prepares item itemId of list "PL1", then waits up to 100 rounds for both pages, five
        // songs, to be queued. A failed second page just runs out the rounds.
        String id = await(queue.prepareFromMediaId(MediaUris.genresListUri(itemId, "PL1"), extras)).getYoutubeId();
        for (int i = 0; i < 100 && queue.getPlaylist().size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return id;
    }

    private String skip(int aim) throws Exception {
        // The tests pass 1, -1, or Integer.MAX_VALUE, which the test names tie to a song's
        // completion.
        return await(queue.skipByDirection(aim)).getYoutubeId();
    }

    @Test
    public void listPlaysTheTappedSongAndFetchesTheNextPageAhead() throws Exception {
        assertEquals("b", play("b"));
        assertEquals(1, queue.getCurrentIndex());
        // Staying five songs ahead of the current one asks for the page after the first, by its token.
        assertEquals(5, queue.getPlaylist().size());
        // Exactly two requests: none follows the second page, whose token is null.
        assertEquals(java.util.Arrays.asList(null, "p2"), tokens);
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        // The first two "p2" requests fail. The test waits for two toasts and expects the queue to
        // stay at a, b, c; the third request appends d, e.
        failures = 2;
        play("a");
        queue.loadNextPage();
        for (int i = 0; i < 300 && ShadowToast.shownToastCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, queue.getPlaylist().size());
        queue.loadNextPage();
        for (int i = 0; i < 300 && queue.getPlaylist().size() < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(5, queue.getPlaylist().size());
    }

    @Test
    public void listModeStepsAndWraps() throws Exception {
        // Trace from b: next c, previous b, completion c, then d, e, a after e, and previous from
        // a stays a.
        play("b");
        assertEquals("c", skip(1));
        assertEquals("b", skip(-1));
        assertEquals("c", skip(Integer.MAX_VALUE));
        assertEquals("d", skip(1));
        assertEquals("e", skip(1));
        assertEquals("a", skip(1));
        assertEquals("a", skip(-1));
    }

    @Test
    public void repeatOneReplaysOnCompletionButNextStillMoves() throws Exception {
        // Pattern 2 is the one the test name calls repeat one.
        PreferenceHelper.putInt("PLAYBACK_PATTERN", 2);
        play("c");
        // Completion replays c, but an explicit next moves on to d.
        assertEquals("c", skip(Integer.MAX_VALUE));
        assertEquals("d", skip(1));
    }

    @Test
    public void shuffleStaysInsideTheList() throws Exception {
        // Pattern 0 is the one the test name calls shuffle; ids are read once all five songs are
        // queued.
        PreferenceHelper.putInt("PLAYBACK_PATTERN", 0);
        play("a");
        List<String> ids = new ArrayList<>();
        for (Song song : queue.getPlaylist()) ids.add(song.getYoutubeId());
        for (int i = 0; i < 10; i++) assertTrue(ids.contains(skip(1)));
    }

    @Test
    public void singleVideoIsFollowedByItsRelatedSongs() throws Exception {
        Song song = songs("v").get(0);
        // The song is cached first, so preparing its video URI finds it.
        cache.cacheSong(song);
        assertEquals("v", await(queue.prepareFromMediaId(MediaUris.videoUri("v"), null)).getYoutubeId());
        for (int i = 0; i < 100 && queue.getPlaylist().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // v plus its two related songs.
        assertEquals(3, queue.getPlaylist().size());
        assertEquals("r1", skip(1));
        // Only the related-songs request was made, once for v, and no list pages.
        assertEquals(java.util.Collections.singletonList("v"), tokens);
    }
}
