package unnamed;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

/**
 * The navigation drawer's content: setup binds it to the drawer views, refresh redraws the user
 * header.
 */
public interface DrawerContent {
    void setup(LinearLayout navigationView, Toolbar toolbar);

    void refresh();
}
