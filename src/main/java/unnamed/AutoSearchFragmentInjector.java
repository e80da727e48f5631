/*
 * Fills the searchKeyRepository field of an AutoSearchFragment with a LocalStore from the
 * provider. create wraps the constructor, and each injectMembers call asks the provider for a
 * fresh get() value.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.ui.home.search.AutoSearchFragment;

public final class AutoSearchFragmentInjector implements MembersInjector<AutoSearchFragment> {
  private final Provider<LocalStore> repositoryProvider;

  public AutoSearchFragmentInjector(Provider<LocalStore> repositoryProvider) {
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(AutoSearchFragment instance) {
    // Null is rejected before the provider is touched, so a null fragment fails with
    // NullPointerException and no repository is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchKeyRepository = repositoryProvider.get();
  }

  public static MembersInjector<AutoSearchFragment> create(
      Provider<LocalStore> repositoryProvider) {    return new AutoSearchFragmentInjector(repositoryProvider);
  }
}
