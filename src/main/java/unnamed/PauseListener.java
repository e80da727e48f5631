/*
 * Receives a boolean pause result to forward through an intent handler.
 */
package unnamed;

public interface PauseListener {
    void sendCoercionPause(boolean b, IntentHandler intentHandler);
}
