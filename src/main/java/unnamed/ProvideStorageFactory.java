package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DatabaseHelper from provideStorage. A null result is rejected in get.
 */
public final class ProvideStorageFactory implements Factory<DatabaseHelper> {
  private final AppModule module;

  public ProvideStorageFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(
        module.provideStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(AppModule module) {
    return new ProvideStorageFactory(module);
  }
}
