/*
 * Implements the presenter contract with empty lifecycle and paging methods. Its one working
 * method returns false for a null intent. Otherwise it forwards the intent, target view and extras
 * to the IntentViewHandler given at construction and returns that handler's answer. dataSource is
 * injected but not read here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public class PlayerEventHandler implements PlayerCallback {

    DataSource dataSource;
    private IntentViewHandler callback;

    public PlayerEventHandler(IntentViewHandler callback) {
        this.callback = callback;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean handleIntent(Intent intent, View target, Object extras) {
        return intent != null && callback.handleIntent(intent, target, extras);

    }

    @Override
    public void loadPage(boolean isLastPage, int pageIndex) {

    }
}
