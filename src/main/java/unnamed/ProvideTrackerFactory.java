/*
 * Dagger factory for Tracker: every get calls the module's provideTracker again. A null result
 * throws with the message below instead of being handed to the class that asked for it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideTrackerFactory implements Factory<Tracker> {
  private final ContextModule module;

  public ProvideTrackerFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return Preconditions.checkNotNull(
        module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(ContextModule module) {
    return new ProvideTrackerFactory(module);
  }
}
