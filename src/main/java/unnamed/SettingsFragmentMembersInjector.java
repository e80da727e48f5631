/*
 * Sets two fields on a SettingsFragment: tracker from a Tracker provider and localStore from a
 * LocalStore provider. Each get() happens anew on every injectMembers call. create only wraps the
 * constructor.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.ui.home.setting.SettingsFragment;

/**
 * {@link MembersInjector} implementation for {@link SettingsFragment}.
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragmentMembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Tracker> dependencyProvider;
  private final Provider<LocalStore> repositoryProvider;

  public SettingsFragmentMembersInjector(Provider<Tracker> dependencyProvider, Provider<LocalStore> repositoryProvider) {  
    // The checks here only fire with assertions enabled. In normal runs a null provider is stored
    // as is.
    assert dependencyProvider != null;
    this.dependencyProvider = dependencyProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<Tracker> dependencyProvider, Provider<LocalStore> repositoryProvider) {  
      return new SettingsFragmentMembersInjector(dependencyProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    // A null fragment throws at once. Otherwise tracker is assigned before localStore.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tracker = dependencyProvider.get();
    instance.localStore = repositoryProvider.get();
  }
  
}
