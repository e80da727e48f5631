/*
 * Puts the pause result into the RESULT extra of an ACTION_COERCION_PAUSE intent and passes it to
 * the handler; a null handler does nothing.
 */
package unnamed;

import android.content.Intent;

public class PauseIntentSender implements PauseListener {
    @Override
    public void sendCoercionPause(boolean result, IntentHandler handler) {
        if (handler != null) {
            Intent serviceIntent = new Intent("ACTION_COERCION_PAUSE");
            serviceIntent.putExtra("RESULT", result);
            handler.handleIntent(serviceIntent);
        }
    }
}
