package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * {@link MembersInjector} implementation for {@link PlayerEventHandler}.
 *
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayerEventHandlerMembersInjector implements MembersInjector<PlayerEventHandler> {
  // Supplies the DataSource stored in presenter.
  private final Provider<DataSource> presenterProvider;

  public PlayerEventHandlerMembersInjector(Provider<DataSource> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerEventHandler> create(Provider<DataSource> presenterProvider) {  
      return new PlayerEventHandlerMembersInjector(presenterProvider);
  }

  // Sets presenter from a fresh get() on each call. A null instance throws. The constructor assert
  // checks only with assertions enabled.
  @Override
  public void injectMembers(PlayerEventHandler instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
  
}
