/*
 * Supplies Analytics from AppModule.provideDefault, which returns Analytics.getInstance. A null
 * result throws NullPointerException, and the constructor assert runs only when assertions are
 * enabled.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDefaultFactory implements Factory<Analytics> {
  private final AppModule module;

  public ProvideDefaultFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Analytics get() {
    return Preconditions.checkNotNull(
        module.provideDefault(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(AppModule module) {
    return new ProvideDefaultFactory(module);
  }
}
