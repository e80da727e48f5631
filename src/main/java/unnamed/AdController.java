/*
 * Shows an ad on demand; BaseActivity.getAdController returns one or null.
 */
package unnamed;

public interface AdController {
    void show();
}
