/*
 * Single-method contract taking an Intent, a View and untyped data, and returning a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public interface IntentViewHandler {
    boolean handleIntent(Intent intent, View slider, Object data);
}
