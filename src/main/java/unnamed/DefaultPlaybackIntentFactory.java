/*
 * Keeps the inherited behaviour unchanged and is the delegate that PlaybackServiceLauncher
 * installs by default.
 */
package unnamed;

public class DefaultPlaybackIntentFactory extends PlaybackIntentFactory {

}
