/*
 * Sets two fields on a LockScreenFragment: a Picasso image loader and a LocalStore. Each value
 * comes from its own Provider and is fetched again on every injectMembers call. create is a static
 * factory over the constructor.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.lock_screen.LockScreenFragment;

/**
 * {@link MembersInjector} implementation for {@link LockScreenFragment}.
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LockScreenFragmentMembersInjector implements MembersInjector<LockScreenFragment> {
  private final Provider<Picasso> dependencyProvider;
  private final Provider<LocalStore> repositoryProvider;

  public LockScreenFragmentMembersInjector(Provider<Picasso> dependencyProvider, Provider<LocalStore> repositoryProvider) {  
    // These null checks run only when Java assertions are enabled, so a null provider can
    // otherwise get through construction.
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LockScreenFragment> create(Provider<Picasso> dependencyProvider, Provider<LocalStore> repositoryProvider) {  
      return new LockScreenFragmentMembersInjector(dependencyProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LockScreenFragment instance) {  
    // A null fragment throws before either field is touched. A real one gets imageLoader first,
    // then localStore.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = dependencyProvider.get();
    instance.localStore = repositoryProvider.get();
  }
  
}
