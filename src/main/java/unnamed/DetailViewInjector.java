/*
 * Dagger members injector for DetailView: it keeps one LocalStore provider and, each time
 * injectMembers runs, asks that provider for a value.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.alpha.stream.ui.float_playback.detail.DetailView;

/**
 * Sets the DetailView field named localStore.
 */
public final class DetailViewInjector implements MembersInjector<DetailView> {
  private final Provider<LocalStore> detailProvider;

  public DetailViewInjector(Provider<LocalStore> detailProvider) {
    // The assert is checked only when Java assertions are enabled; without them a null provider is
    // stored here and fails later, at get().
    assert detailProvider != null;
    this.detailProvider = detailProvider;
  }

  public static MembersInjector<DetailView> create(Provider<LocalStore> detailProvider) {
    return new DetailViewInjector(detailProvider);
  }

  @Override
  public void injectMembers(DetailView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The LocalStore from detailProvider goes into the field named localStore.
    instance.localStore = detailProvider.get();
  }
}
