/*
 * Supplies the LocalStore from provideRepository, which wraps the App's playback database in a
 * PlayListRepository. Each get makes a new repository, a null result is rejected, and an
 * Application that is not an App throws ClassCastException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRepositoryFactory implements Factory<LocalStore> {
  private final AppModule module;

  public ProvideRepositoryFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalStore get() {
    return Preconditions.checkNotNull(
        module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalStore> create(AppModule module) {
    return new ProvideRepositoryFactory(module);
  }
}
