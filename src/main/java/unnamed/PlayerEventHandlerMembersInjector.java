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
  // Supplies the DataSource stored in dataSource.
  private final Provider<DataSource> dataSourceProvider;

  public PlayerEventHandlerMembersInjector(Provider<DataSource> dataSourceProvider) {  
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static MembersInjector<PlayerEventHandler> create(Provider<DataSource> dataSourceProvider) {  
      return new PlayerEventHandlerMembersInjector(dataSourceProvider);
  }

  // Sets dataSource from a fresh get() on each call. A null instance throws. The constructor assert
  // checks only with assertions enabled.
  @Override
  public void injectMembers(PlayerEventHandler instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
  }
  
}
