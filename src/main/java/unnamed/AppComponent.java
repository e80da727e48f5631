/*
 * Component interface that hands out the app's Tracker to its callers.
 */
package unnamed;

public interface AppComponent {
  Tracker getTracker();
}
