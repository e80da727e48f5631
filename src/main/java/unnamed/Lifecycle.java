/*
 * Three lifecycle callbacks, onStop, onResume and onStart, that presenters implement.
 */
package unnamed;

public interface Lifecycle {
    void onStop();

    void onResume();

    void onStart();
}
