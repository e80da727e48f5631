/*
 * Checks that a YouTube link in a VIEW, SEND or "com.red.play.action" intent starts the playback
 * service with a play_song intent carrying the video's media id and song. It also checks that
 * YoutubeLinkIntentHandler drops links whose id is not eleven characters or not a known video, and
 * shows a toast for links it does not accept. until and startedService here are shared with the
 * search tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alpha.stream.data.SongParcelable;
import com.alpha.stream.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Opening a shared or linked video: HomeActivity hands each intent to YoutubeLinkIntentHandler. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeLinkTest {
    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms; the final assert evaluates the condition once more.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the play_song intent the handler sends to the playback service, or null. */
    static Intent startedService(int tries) throws InterruptedException {
        Intent started = null;
        // The assignment in the condition stops the loop as soon as an intent is queued; after
        // tries rounds it returns null.
        for (int i = 0; i < tries && (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return started;
    }

    @Test
    public void viewSendAndRedPlayIntentsPlayTheLinkedSong() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // One id in three forms: a watch link, a youtu.be link as shared text, and a watch link in
        // the red_youtube_link extra.
        Intent[] links = {
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/watch?v=PtYgjmUhBel")),
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/PtYgjmUhBel"),
                new Intent("com.red.play.action").putExtra("red_youtube_link", "https://www.youtube.com/watch?v=PtYgjmUhBel")};
        for (Intent link : links) {
            // newIntent delivers each link to the already running activity.
            home.newIntent(link);
            Intent play = startedService(500);
            assertEquals("play_song", play.getAction());
            assertEquals(MediaUris.videoUri("PtYgjmUhBel"), play.getStringExtra("media_id"));
            // The song's title comes from the Parcelable extra.
            assertEquals("Summer Rain", ((SongParcelable) play.getParcelableExtra("song")).getTitle());
        }
    }

    @Test
    public void onlyAnElevenCharacterIdOfAKnownVideoPlays() throws Exception {
        // The handler is used directly, without an activity.
        YoutubeLinkIntentHandler handler = new YoutubeLinkIntentHandler(RuntimeEnvironment.getApplication());
        // A youtu.be link with an extra path segment before the id still plays it.
        handler.handleIntent(new Intent("com.red.play.action").putExtra("red_youtube_link", "https://youtu.be/x/PtYgjmUhBel"));
        assertEquals(MediaUris.videoUri("PtYgjmUhBel"), startedService(500).getStringExtra("media_id"));
        // The first id is ten characters; the second is eleven but not a known video.
        String[] dropped = {"https://youtu.be/PtYgjmUhBe", "https://youtu.be/AAAAAAAAAAA"};
        for (String link : dropped) {
            handler.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertNull(link, startedService(100));
        }
        // Neither dropped link shows a toast.
        assertNull(ShadowToast.getLatestToast());
        // Another host, and a YouTube page that is not a video, both get the toast; it is reset
        // between links.
        String[] refused = {"https://vimeo.com/watch?v=PtYgjmUhBel", "https://www.youtube.com/results?search_query=rain"};
        for (String link : refused) {
            handler.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            assertEquals(link, "Oh ,only support Youtube link !", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // An intent without the link extra shows the same toast.
        handler.handleIntent(new Intent("com.red.play.action"));
        assertEquals("Oh ,only support Youtube link !", ShadowToast.getTextOfLatestToast());
    }
}
