/*
 * Sets a SettingsPreferenceFragment's localStore from a LocalStore provider, calling get() again
 * on every injectMembers call. create is a static factory over the constructor.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * {@link MembersInjector} implementation for {@link SettingsPreferenceFragment}.
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsPreferenceFragmentMembersInjector implements MembersInjector<SettingsPreferenceFragment> {
  // Supplies the LocalStore that becomes localStore.
  private final Provider<LocalStore> repositoryProvider;

  public SettingsPreferenceFragmentMembersInjector(Provider<LocalStore> repositoryProvider) {  
    // The provider is checked only with assertions enabled; otherwise null is accepted and stored.
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingsPreferenceFragment> create(Provider<LocalStore> repositoryProvider) {  
      return new SettingsPreferenceFragmentMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingsPreferenceFragment instance) {  
    // A null fragment throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localStore = repositoryProvider.get();
  }
  
}
