/*
 * Activity base with three accessors for the same support action bar and a default getAdController
 * that returns null, for subclasses to override.
 */
package unnamed;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class BaseActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * The interstitial this screen shows, or null when it has none.
     */
    public AdController getAdController() {
        return null;
    }
}
