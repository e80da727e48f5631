/*
 * Declares a single method that receives an Android Intent and returns nothing.
 */
package unnamed;

import android.content.Intent;

public interface LinkIntentHandler {
    void handleIntent(Intent intent);
}
