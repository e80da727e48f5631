/*
 * Runs the import-playlist flow of the home activity against the dev server. signIn sends the
 * import intent, checks the sign-in request for a result and returns it as an OK result; choose
 * waits for the account's playlist dialog, checks its entries, clicks one and waits for the
 * success toast; songsOf counts the songs of the one stored playlist with that name. Each choose
 * call needs a signIn before it, and the second test removes the sign-in account property to make
 * sign-in fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.alpha.stream.R;
import com.alpha.stream.ui.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Importing the user's online playlists: sign-in (request 1212), the choice, the copy, sign-out. */
@RunWith(RobolectricTestRunner.class)
public class ImportPlaylistTest {
    /**
     * Assigned at the start of each test, before signIn or choose read it.
     */
    private HomeActivity home;

    @BeforeClass
    public static void server() throws Exception {
        devserver.DevServer.start();
    }

    private void signIn() {
        home.handleIntent(new Intent("action_import_playlist"), null, null);
        ShadowActivity.IntentForResult signIn = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1212, signIn.requestCode);
        // The request's own intent is returned both as the reply and as its data.
        shadowOf(home).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
    }

    /** Waits for the list of the account's playlists, picks one by name and waits for its import. */
    private void choose(String name) throws Exception {
        // Waits until the latest dialog is an AlertDialog that is showing, which is the account's
        // playlist list.
        YoutubeLinkTest.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        StringBuilder names = new StringBuilder();
        int chosen = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(list.getAdapter().getItem(i)).append('|');
            if (name.equals(list.getAdapter().getItem(i))) chosen = i;
        }
        // The first entry is the liked list's localized name, then the account's playlists, each
        // followed by '|'.
        assertEquals(home.getString(R.string.playlist_liked) + "|Everything I Play|Road Trip|Late Night|", names.toString());
        // Toasts are reset first, so the success toast waited for below can only come from this
        // choice.
        ShadowToast.reset();
        shadowOf(list).performItemClick(chosen);
        YoutubeLinkTest.until(() -> "Import YouTube playlist success".equals(ShadowToast.getTextOfLatestToast()));
        // Dialogs are reset, so the next choose waits for a new dialog instead of matching this
        // one.
        ShadowDialog.reset();
    }

    private long songsOf(String name) {
        LocalStore store = ((AppDependencies) InjectorRegistry.get(home.getApplicationContext())).repository();
        long found = -1;
        // The assertion inside fails if two stored playlists share the name, so importing again
        // must not add a copy; if none matches, found stays -1.
        for (PlaylistEntity playlist : store.getPlaylists(0, 0)) {
            if (name.equals(playlist.getName())) {
                assertEquals(-1, found);
                found = playlist.getId();
            }
        }
        return store.countPlaylistSongs(found);
    }

    @Test
    public void signedInUserImportsAChosenPlaylistOfMoreThanFiftySongsAndSignsOut() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView account = (TextView) home.findViewById(R.id.account_text);
        signIn();
        assertEquals("listener@example.com", PreferenceHelper.getString("GOOGLE_ACCOUNT", ""));
        assertEquals("listener@example.com", account.getText().toString());
        choose("Everything I Play");
        // 54 songs, more than fifty, so every song past the fiftieth must arrive too.
        YoutubeLinkTest.until(() -> songsOf("Everything I Play") == 54);
        signIn();
        // A second import of the same playlist still leaves one playlist of 54 songs, with neither
        // a copy nor doubled songs.
        choose("Everything I Play");
        YoutubeLinkTest.until(() -> songsOf("Everything I Play") == 54);

        home.handleIntent(new Intent("Action_sign_out"), null, null);
        // After sign-out, the stored account and the label both hold the sign_in_to_enjoy text
        // rather than being emptied.
        assertEquals(home.getString(R.string.sign_in_to_enjoy), PreferenceHelper.getString("GOOGLE_ACCOUNT", ""));
        assertEquals(home.getString(R.string.sign_in_to_enjoy), account.getText().toString());
    }

    @Test
    public void aRefusedSignInStoresNoAccount() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String account = System.getProperty("signin.account");
        // Without this property the sign-in is refused; it is put back in finally so later tests
        // can sign in.
        System.clearProperty("signin.account");
        try {
            signIn();
        } finally {
            System.setProperty("signin.account", account);
        }
        assertEquals(home.getString(R.string.toast_login_error), ShadowToast.getTextOfLatestToast());
        // A null default comes back, so no account key was written at all.
        assertNull(PreferenceHelper.getString("GOOGLE_ACCOUNT", null));
    }
}
