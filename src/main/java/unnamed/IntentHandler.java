/*
 * Consumes an Intent and reports a boolean outcome.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {
    boolean handleIntent(Intent intent);
}
