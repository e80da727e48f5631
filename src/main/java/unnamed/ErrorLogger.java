/*
 * Writes any message, null included as "null", to the debug log.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static void log(Object message) {
        Log.d("stream", String.valueOf(message));
    }
}
