/*
 * Dagger members injector for LockScreenView: each injectMembers call gets a Picasso from one
 * provider and a LocalStore from the other, and writes them into the view's imageLoader and
 * localStore fields.
 */
package unnamed;

import dagger.MembersInjector;
import javax.inject.Provider;
import com.squareup.picasso.Picasso;
import com.alpha.stream.ui.float_playback.lock_screen.LockScreenView;

public final class LockScreenViewInjector implements MembersInjector<LockScreenView> {
  private final Provider<Picasso> presenterProvider;

  private final Provider<LocalStore> dataProvider;

  public LockScreenViewInjector(Provider<Picasso> presenterProvider, Provider<LocalStore> dataProvider) {
    // These asserts only fire when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<LockScreenView> create(Provider<Picasso> presenterProvider, Provider<LocalStore> dataProvider) {
    return new LockScreenViewInjector(presenterProvider, dataProvider);
  }

  @Override
  public void injectMembers(LockScreenView instance) {
    // A null view is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = presenterProvider.get();
    instance.localStore = dataProvider.get();
  }
}
