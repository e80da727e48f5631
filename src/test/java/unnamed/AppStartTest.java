package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.alpha.stream.App;
import com.alpha.stream.R;
import com.alpha.stream.playback.PlaybackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The core of the start: the App that Robolectric creates from the manifest, as App.onCreate leaves it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void appServesItsComponentAndDaoSessionAndRegistersItsParts() {
        Object component = InjectorRegistry.get(app);
        assertTrue(component instanceof AppComponent2);
        assertSame(component, ComponentProvider.getComponent(app));
        assertTrue(InjectorRegistry.get(app, "DAO_SESSION") instanceof DaoSession2);
        assertSame(app.analyticsTracker, ((AppComponent) component).getTracker());

        List<TabConfig> tabs = (List<TabConfig>) FragmentFactory.findValue("tab_key");
        assertEquals("Personal", tabs.get(2).getName());
        assertEquals(PlaybackService.class, FragmentFactory.findClass("player_services"));
        // the injected stores: the importer once got the PlayerManager provider, SongActionsImpl no inject at all
        assertNotNull(new PlaylistImporter(app, "token", null).playlistRepository);
        assertNotNull(new SongActionsImpl(app).dataStore);
    }

    @Test
    public void preferencesGoThroughTheProviderAcrossTypes() {
        PreferenceHelper.putInt("LAST_WINDOW_X", 120);
        assertEquals(120f, PreferenceHelper.getFloat("LAST_WINDOW_X", 0f), 0f);
        PreferenceHelper.putBoolean("STREAM_ONLY_WIFI", true);
        assertTrue(PreferenceHelper.getBoolean("STREAM_ONLY_WIFI", false));
        PreferenceHelper.putString("skin_pack_name", "x");
        PreferenceHelper.putString("skin_pack_name", null);
        assertNull(PreferenceHelper.getString("skin_pack_name", null));
    }

    @Test
    public void aSkinPackThatIsNotInstalledFailsAndTheDefaultSkinStays() {
        SkinManager skins = SkinManager.getInstance();
        final boolean[] failed = {false};
        skins.loadSkin("com.red.skin.cutey_kitty", new SkinManager.Callback() {
            @Override
            public void onError(Throwable e) {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
        assertFalse(skins.isSkinEnabled());
        // a tagged view takes its value from the default skin, the app's own resources
        ImageView icon = new ImageView(app);
        icon.setTag(R.id.skint_tag, "skin:primary_material_dark:colorFilter");
        skins.apply(icon);
        assertNotNull(icon.getColorFilter());
    }
}
